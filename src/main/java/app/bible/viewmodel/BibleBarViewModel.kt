/*
 * Turns two flags set by the caller and two repository flows into the bible bar's display model,
 * published through state. Every input change goes through refreshState, which hands all four
 * current flags to postState, so each model reflects the latest value of every input. Visibility
 * and chapter presence pick Hidden, Inactive or a button layout; the two flow flags decide which
 * chapter buttons that layout drops.
 */
package app.bible.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bible.offline.BibleRepository
import com.lormeria.vision.feature.bible.ui.book.BibleBarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BibleBarViewModel(
    private val bibleRepository: BibleRepository,
) : ViewModel() {

    val state = MutableLiveData<BibleBarView.Model>(BibleBarView.Model())

    private var isVisible = false
    /**
     * Before updateFlags runs, a refresh sees a hidden bar and yields Hidden.
     */
    private var hasChapter = true
    /**
     * Both stay false until their flow first emits, so by default no chapter button is dropped.
     */
    private var isLoading = false
    private var isDownloaded = false

    init {
        // Collection begins at construction and stops when viewModelScope is cancelled as the
        // ViewModel is cleared.
        startWatching()
    }

    fun updateFlags(
        isVisible: Boolean,
        hasChapter: Boolean,
    ) {
        this.isVisible = isVisible
        this.hasChapter = hasChapter
        refreshState()
    }

    private fun refreshState() {
        postState(
            isVisible = isVisible,
            hasChapter = hasChapter,
            isLoading = isLoading,
            isDownloaded = isDownloaded,
        )
    }

    private fun postState(
        isVisible: Boolean,
        hasChapter: Boolean,
        isLoading: Boolean,
        isDownloaded: Boolean,
    ) {
        val model =
            if (isVisible && hasChapter) {
                // isLoading: no previous chapter (the first of the bible); isDownloaded: no next
                // chapter (the last). Each hides its own button.
                when {
                    isLoading && isDownloaded -> BibleBarView.Model.Full.copy(isShowPreviousChapterButton = false, isShowNextChapterButton = false)
                    // Example: visible with a chapter, the previous-chapter flow emitting null and
                    // the next-chapter flow non-null gives isLoading true and isDownloaded false,
                    // so WithoutPrevious.
                    isLoading -> BibleBarView.Model.WithoutPrevious
                    isDownloaded -> BibleBarView.Model.WithoutNext
                    else -> BibleBarView.Model.Full
                }
            } else {
                // A hidden bar, or one without an active chapter, shows no buttons.
                if (isVisible) BibleBarView.Model.Inactive else BibleBarView.Model.Hidden
            }
        // LiveData value must be set on the main thread, so both collectors are launched on
        // Dispatchers.Main, while updateFlags runs on its caller's thread.
        state.value = model
    }

    private fun startWatching() {
        watchActiveChapter()
    }

    private fun watchActiveChapter() {
        // The two flows are collected independently, and each emission updates only its own flag
        // before a full refresh.
        viewModelScope.launch(Dispatchers.Main) {
            bibleRepository.getNextPreviousActiveChapter(isNextChapter = true).collect { chapter ->
                isDownloaded = chapter == null
                refreshState()
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            bibleRepository.getNextPreviousActiveChapter(isNextChapter = false).collect { chapter ->
                isLoading = chapter == null
                refreshState()
            }
        }
    }
}
