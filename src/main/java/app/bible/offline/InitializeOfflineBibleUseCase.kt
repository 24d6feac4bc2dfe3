/*
 * Sets up the offline Bible from bundled data. invoke reads the sitemap JSON from the assets, and
 * extractEntries turns it into one BibleEntity per chapter, Old Testament first and then New. It
 * stores these entities and returns their online HTML URLs, which invoke hands to the asset copier
 * so the matching chapter files are copied locally. nextId is instance state shared by every
 * entity built, so ids run on across both testaments.
 */
package app.bible.offline

import android.content.Context
import app.bible.BibleEntity
import app.bible.BibleRepository
import app.datastore.UserRepository
import bible.download.EntryListParser
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.lormeria.vision.feature.bible.data.server.BibleResponse
import com.lormeria.vision.feature.bible.data.server.BookResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils

class InitializeOfflineBibleUseCase(
    context: Context,
    private val roomDatabase: VisionDatabase,
    private val bibleDao: BibleRepository,
    private val initializeOfflineBibleFilesUseCase: BibleAssetCopier,
    private val userRepository: UserRepository,
) : EntryListParser {

    private val appContext = context.applicationContext
    /**
     * Incremented once per chapter across both testaments. For example, if the Old Testament has 3
     * chapters they get ids 1 to 3, and the first New Testament chapter gets id 4.
     */
    private var nextId: Long = 1L

    /**
     * The Old Testament is built before the New, so ids and the first stored entity follow that
     * order. A missing testament contributes an empty list, and chapters with a null htmlUrl are
     * left out of the returned list.
     */
    override suspend fun extractEntries(bibleResponse: BibleResponse): List<String> {
        val otEntities = buildTestamentChapters(true, bibleResponse.oldTestament?.bookList)
        val ntEntities = buildTestamentChapters(false, bibleResponse.newTestament?.bookList)
        val bibleEntities: List<BibleEntity> = listOf(otEntities, ntEntities).flatten()
        persistData(bibleEntities)
        return bibleEntities.mapNotNull { it.onlineHtmlUrl }
    }

    private fun getSitemap(): BibleResponse? {
        val stream = appContext.assets.open("bible/static/sitemap.json")
        val json = IOUtils.toString(stream, "utf-8")
        return GsonBuilder().create().fromJson(json, BibleResponse::class.java)
    }

    private suspend fun persistData(bibleEntityList: List<BibleEntity>) {
        withContext(Dispatchers.IO) {
            // populate and insertBibles run in one Room transaction, so both apply or neither
            // does.
            roomDatabase.runInTransaction {
                bibleDao.populate()
                bibleDao.insertBibles(bibleEntityList)
            }
        }

        // Set the first chapter of the bible as active for user.
        bibleEntityList.firstOrNull()?.let { bibleEntity ->
            userRepository.setActiveBibleChapter(bibleEntity)
        }
    }

    /**
     * A missing book name becomes "", a missing chapter number becomes 0, and a null chapterList
     * yields no entities.
     */
    private fun toChapterEntities(
        isOldTestament: Boolean,
        bookResponse: BookResponse,
        bookOrder: Int,
    ): List<BibleEntity> = bookResponse.chapterList?.map { chapter ->
        BibleEntity(
            id = nextId++,
            isOldTestament = isOldTestament,
            bookName = bookResponse.name ?: "",
            bookOrder = bookOrder,
            bookChapter = chapter.chapterNumber ?: 0,
            onlineHtmlUrl = chapter.htmlUrl,
            onlineAudioUrl = chapter.audioUrl,
        )
    } ?: emptyList()

    /**
     * bookOrder is the zero-based index within one testament, so the first book of each testament
     * gets order 0.
     */
    private fun buildTestamentChapters(
        isOldTestament: Boolean,
        testament: List<BookResponse>?,
    ): List<BibleEntity> = testament?.mapIndexed { bookOrder, book ->
            toChapterEntities(isOldTestament, book, bookOrder)
        }?.flatten() ?: emptyList()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // If the sitemap parses to null, nothing is stored or copied.
            getSitemap()?.let { extractEntries(it) }?.also(initializeOfflineBibleFilesUseCase::copyAssetFiles)
        }
    }
}
