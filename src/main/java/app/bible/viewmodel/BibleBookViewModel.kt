/*
 * Watches the repository's active chapter and publishes in bookName the asset file URL that
 * BibleAssetCopier gives for the chapter's online HTML URL. Collection starts in init inside
 * viewModelScope, and emissions that yield null there are dropped.
 */
package app.bible.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activeaudio.PlayStateViewModel
import app.bible.offline.BibleAssetCopier
import app.bible.offline.BibleRepository
import app.player.control.ListenerRegistrar
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class BibleBookViewModel(
    private val bibleRepository: BibleRepository,
    private val offlineBibleFilesUseCase: BibleAssetCopier,
    audioStateBroadcaster: ListenerRegistrar
) : PlayStateViewModel(audioStateBroadcaster) {
    /**
     * Stays null until the first non-null URL arrives, then keeps the last one.
     */
    val bookName = MutableLiveData<String?>(null)

    init {
        kickOff()
    }

    fun kickOff() {
        viewModelScope.launch {
            bibleRepository.getActiveChapter()
                .mapNotNull { it?.onlineHtmlUrl }
                .map { offlineBibleFilesUseCase.getAssetFileUrl(it) }
                .collect {
                    bookName.value = it
                }
        }
    }
}
