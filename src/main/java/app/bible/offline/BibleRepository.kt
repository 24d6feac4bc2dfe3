/*
 * Tracks the reader's active Bible position and exposes it as flows. Every read starts from the
 * active model in UserRepository, and flatMapLatest switches to the matching BibleEntity,
 * book-name or chapter queries in bibleDao. Each setter launches a new IO coroutine, reads the
 * current model once, changes fields through its builder and writes it back. The setter returns
 * before that write finishes.
 */
package app.bible.offline

import app.bible.BibleEntity
import app.datastore.UserRepository
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playback.notification2.ChapterAudioMapping
import app.playback.notification2.chapterToPlaybackNotification
import com.lormeria.vision.core_data.domain.generated.ActiveBibleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BibleRepository(
    val userRepository: UserRepository,
    val bibleDao: app.bible.BibleRepository
) {
    /**
     * Emits null when the testament has no book names.
     */
    fun findFirstBookName(isOldTestament: Boolean): Flow<String?> {
        return bibleDao.getBookNames(isOldTestament).map { it.firstOrNull() }
    }


    suspend fun getActiveBibleModel(): Flow<ActiveBibleModel> = userRepository.getActiveBibleChapter().map { it }

    /**
     * Each new active model cancels the previous entity query and starts observing the entity for
     * the new model.
     */
    fun getActiveChapter(): Flow<BibleEntity?> = userRepository
        .getActiveBibleChapter()
        .flatMapLatest { bibleDao.observeActiveBible(it) }


    @OptIn(ExperimentalCoroutinesApi::class)
    fun getActiveChapterAudioNotification(): Flow<AudioNotificationDataStreaming?> {
        // A null chapter maps to a null notification, so the flow keeps emitting after the chapter
        // disappears.
        return getActiveChapter().map {
            with(ChapterAudioMapping) {
                it?.chapterToPlaybackNotification(AUDIO_TYPE)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun getActiveChapterListAudioNotification(): AudioPlaylistNotificationData? {

        // Only the first emitted list is used, so later changes to the active chapters are not
        // reflected in the returned playlist.
        val chapterList = getActiveChapters().map {
            it?.map { chapter ->
                with(ChapterAudioMapping) {
                    chapter.chapterToPlaybackNotification(AUDIO_TYPE)
                }
            }
        }.first()

        return chapterList?.let {
            // Playback always starts at the first entry of the list.
            AudioPlaylistNotificationData(
                playlist = it, index = 0
            )
        }
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    fun getActiveChapters(): Flow<List<BibleEntity>> {
        // For each active model, this waits for the first active chapter and searches by its id.
        // When there is no chapter, the search uses id 0L.
        return userRepository
            .getActiveBibleChapter()
            .flatMapLatest { getActiveChapter().let { chapterFlow ->
                bibleDao.searchBibles(
                    searchId = chapterFlow.first()?.id ?: 0L)
            } }
    }

    /**
     * The book list follows the testament flag of the active model and re-queries whenever that
     * model changes.
     */
    fun getBookList(): Flow<List<String>> {
        return userRepository
            .getActiveBibleChapter()
            .flatMapLatest { bibleDao
                .getBookNames(isOldTestament = it.oldTestament)
            }
    }

    /**
     * Chapter numbers become strings, so [1, 2, 3] emits ["1", "2", "3"].
     */
    fun getChaptersList(): Flow<List<String>> {
        return userRepository.getActiveBibleChapter().flatMapLatest {
            bibleDao.getChapterNumbers(it.bookName)
        }.map { it.map { it.toString() } }

    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getNextPreviousActiveChapter(isNextChapter: Boolean): Flow<BibleEntity?> {

        // Resolves the active model to its entity by testament, book name and chapter number.
        val currentChapterFlow = userRepository.getActiveBibleChapter().flatMapLatest {
            bibleDao.observeBible(
                isOldTestament = it.oldTestament,
                bookName = it.bookName,
                bookChapter = it.bookChapter
            )
        }

        // A missing current chapter emits a single null. Otherwise isNextChapter decides which of
        // the two id-based DAO queries runs with the current id.
        return currentChapterFlow.flatMapLatest { currentChapter ->
            if (currentChapter == null) flowOf(null)
            else if (isNextChapter) {
                bibleDao.getBibleById(currentChapter.id)
            } else {
                bibleDao.observeBibleById(currentChapter.id)
            }
        }
    }

    fun getTestaments(): Flow<List<String>> {
        // Emits this fixed two-item list once.
        return flowOf(listOf("Old Testament", "New Testament"))
    }

    fun jumpNextActiveChapter() {
        // The scope is not tied to any lifecycle, and a null neighbour leaves the active chapter
        // unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            getNextPreviousActiveChapter(true).first()?.let {
                userRepository.setActiveBibleChapter(it)
            }
        }
    }

    fun jumpPreviousActiveChapter() {
        CoroutineScope(Dispatchers.IO).launch {
            getNextPreviousActiveChapter(false).first()?.let {
                userRepository.setActiveBibleChapter(it)
            }
        }
    }

    /**
     * Replaces only the chapter number and keeps the testament and book name. Nothing is written
     * when there is no active model.
     */
    fun setActiveBibleChapter(chapter: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val activeModel = userRepository.getActiveBibleChapter().first()

            val newModel = activeModel?.toBuilder()
                ?.setBookChapter2(chapter)
                ?.build()

            newModel?.let { userRepository.setActiveBibleChapter(it) }
        }
    }

    fun setActiveTestament(isOldTestament: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // With no book in the testament, the book name becomes an empty string. The chapter is
            // reset to 1 either way.
            val newBook = findFirstBookName(isOldTestament).first() ?: ""
            val newBookChapter = 1

            val activeModel = userRepository.getActiveBibleChapter().first()

            val newModel = activeModel?.toBuilder()
                ?.setOldTestament2(isOldTestament)
                ?.setBookName2(newBook)
                ?.setBookChapter2(newBookChapter)
                ?.build()

            newModel?.let { userRepository.setActiveBibleChapter(it) }
        }
    }

    /**
     * Changing the book also resets the chapter to 1, so an old chapter number is never carried
     * into a book that may not have it.
     */
    fun setBookName(bookName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val activeModel = userRepository.getActiveBibleChapter().first()

            val newModel = activeModel?.toBuilder()
                ?.setBookName2(bookName)
                ?.setBookChapter2(1)
                ?.build()
            newModel?.let { userRepository.setActiveBibleChapter(it) }
        }
    }


}
