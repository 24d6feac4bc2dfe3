/*
 * Adapts the show profile actions to PodcastViewHolderFactory. Along the way it turns a null
 * firebase topic into an empty string for the subscribe callback and passes the download flag
 * inverted. updateDownloadStatus posts a DownloadState as a change payload for one row.
 * onBindViewHolder applies that payload straight to the row's card and otherwise falls back to the
 * full bind.
 */
package list

import app.download2.DownloadState
import app.podcast.profile.PodcastViewHolder
import app.podcast.profile.PodcastViewHolderFactory
import app.podcast.profile.ShowProfileDiffCallback
import app.podcast.profile.ShowProfileItemActions
import app.recycler.BaseServiceBinder
import app.recycler.ViewHolderAdapter
import app.recycler.ViewModel
import app.recycler.ViewType
import ui.recycler.ModelDiffCallback

/**
 * The show profile list: the show header and the episode rows of [PodcastViewHolderFactory]. A
 * row's download state arrives as a change payload, so only its download controls change.
 */
@Suppress("UNCHECKED_CAST")
class PodcastProfileAdapter(
    actions: ShowProfileItemActions,
    diffCallback: ShowProfileDiffCallback,
) : ViewHolderAdapter<ViewModel, BaseServiceBinder, ViewType>(
    PodcastViewHolderFactory(
        { showId, firebaseTopic, subscribe -> actions.onSubscribeClick(showId, firebaseTopic.orEmpty(), subscribe) },
        actions.clickHelper,
        actions.clickHelper.isPlaylistOn,
        !actions.isDownloadEnabled,
        actions.startDownload,
        actions.cancelDownload,
        actions.checkFileAvailable,
    ),
    diffCallback as ModelDiffCallback<ViewModel>,
) {

    fun updateDownloadStatus(position: Int, state: DownloadState) {
        // Positions outside the current list are ignored. With 10 items, for example, a position
        // of 10 or -1 sends no notification.
        if (position in 0 until itemCount) {
            notifyItemChanged(position, state)
        }
    }

    override fun onBindViewHolder(holder: BaseServiceBinder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload is used, since several payloads can arrive for one bind. If there
        // is no payload, the last payload is not a DownloadState, or the holder is not a
        // PodcastViewHolder, the full bind runs instead.
        val state = payloads.lastOrNull() as? DownloadState
        val card = (holder as? PodcastViewHolder)?.card
        if (state == null || card == null) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        when (state) {
            is DownloadState.DownloadInProgress -> {
                card.showDownloadingState()
                card.setDownloadProgress(state.progress)
            }
            DownloadState.DownloadComplete -> card.showDownloadedState()
            DownloadState.DownloadCancelled -> card.showDownloadButton()
            // Idle leaves the card as it is.
            DownloadState.DownloadIdle -> Unit
        }
    }
}
