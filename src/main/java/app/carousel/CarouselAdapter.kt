/*
 * Binds carousel items to holders built by CarouselViewHolderFactory, and updates episode rows
 * with a new download state without a full rebind. The four constructor callbacks go straight to
 * the factory, which hands them to each episode holder. A caller reports progress through
 * updateProgress, which gives the state to RecyclerView as a change payload. onBindViewHolder then
 * reads that payload and drives the episode view.
 */
package app.carousel

import app.click.ClickHelper
import app.download2.DownloadState
import app.recycler.ViewHolderAdapter

class CarouselAdapter(clickHelper: ClickHelper, startDownload: (String, String, String) -> Unit, cancelDownload: (String) -> Unit, checkFileAvailable: (String, String) -> Boolean ) : ViewHolderAdapter<CarouselItem, CarouselViewHolder<CarouselItem>, SearchItemType>(
    CarouselViewHolderFactory(clickHelper, startDownload, cancelDownload, checkFileAvailable),
CarouselDiffCallback ()
) {
    override fun onBindViewHolder(
        holder: CarouselViewHolder<CarouselItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        when(holder) {
            is CarouselViewHolder.EpisodeViewHolder -> {
                // Only the first payload is read. When there is no payload, or it is not a
                // DownloadState, episode rows get no extra call after the base bind.
                when (val state = payloads.firstOrNull()){
                    is DownloadState.DownloadComplete-> holder.episodeView.showDownloaded()
                    is DownloadState.DownloadIdle-> holder.episodeView.showDownloading()
                    is DownloadState.DownloadCancelled-> holder.episodeView.showDownloadButton()
                    is DownloadState.DownloadInProgress-> holder.episodeView.setProgress(state.progress)
                }
            }
        }
     }

    fun updateProgress(position: Int, progress: DownloadState) {
        // Passing the state as the payload makes this a partial change, so it reaches
        // onBindViewHolder through payloads.
        notifyItemChanged(position, progress)
    }
}
