/*
 * Holds the three holder kinds that render carousel rows: a shows carousel, a blank row and an
 * episode row. An episode holder keeps the last bound item. Its click, download and cancel
 * handlers, given to the inner episode view, therefore act on whichever episode the recycled
 * holder shows now. They turn that item into the arguments that the adapter's callbacks expect.
 */
package app.carousel

import android.view.View
import au.org.vision.R
import app.click.ClickHelper
import app.podcast.profile.toNotificationItem
import app.podcast3.PodcastCard
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import episode.EpisodeViewHolder as EpisodeViewHolderView
import logging.Logger
import ui.holder.attach
import ui.recycler.ModelViewHolder

abstract class CarouselViewHolder<BardeenPodcastV2SearchResultModel>(view: View) : ModelViewHolder<BardeenPodcastV2SearchResultModel>(view) {
    class ShowsCarouselViewHolder(view: View, onClickHelper: ClickHelper) : CarouselViewHolder<CarouselItem.ShowsCarousel>(view) {

        val carousel: CarouselView = view.findViewById(R.id.podcastV2SearchShowsCarousel)

        init {
            attach(this, view)
            carousel.setLambdas(onClickHelper)
        }

        override fun bind(item: CarouselItem.ShowsCarousel?) {
            // The title is fixed; see-all opens the list of the shows that match the keyword.
            carousel.setHeader(R.string.search_shows_title, buttonSeeAllRes = R.string.preview_carousel_see_all, seeAllPayload = item?.seeAllPayload)
            // A null item passes a null seeAllPayload and a null list through to the carousel.
            carousel.setList(item?.list)
        }
    }

    class EmptyViewHolder(view: View) : CarouselViewHolder<CarouselItem.EmptyItem>(view) {
        init {
            attach(this, view)
        }
        override fun bind(item:  CarouselItem.EmptyItem?) {

        }
    }


     class EpisodeViewHolder(view: View, private val clickHelper: ClickHelper, private val startDownload: (String, String, String) -> Unit, private val cancelDownload: (String) -> Unit, private val checkFileAvailable: (String, String) -> Boolean): CarouselViewHolder<CarouselItem.EpisodeItem>(view) {

        /**
         * Method references tie the episode view to this holder, so each action reads the episode
         * field when it runs rather than when the holder is built.
         */
        val episodeView = EpisodeViewHolderView(view,
            this::clickEpisode,
            this::downloadPodcast,
            this::cancelDownloadPodcast,
            checkFileAvailable,
            false
        )

        override fun bind(item:  CarouselItem.EpisodeItem?) {
            // The item is stored before the view is bound, so callbacks that fire afterwards see
            // this item.
            episode = item
            episodeView.bind(item?.payload)
        }

        private var episode : CarouselItem.EpisodeItem? = null

        private fun cancelDownloadPodcast() {
            // With no episode bound, the id becomes the string "null".
            cancelDownload(episode?.episodeWithState?.episode?.episodeId.toString())
            Logger.log("media status worktag viewholder cancel method  : ${episode?.episodeWithState?.episode?.episodeId} ")
        }


        private fun clickEpisode (payload: PodcastCard.PodcastModelCard?) {
            // The payload argument is unused. The click target is built from the stored episode
            // and its state, or is null when no episode is bound.
            clickHelper.contentUrlHandler(episode?.episodeWithState?.let { it.episode.toNotificationItem(clickHelper.notificationIconRes, it.state) })
        }

        private fun downloadPodcast() {

            episode?.episodeWithState?.episode?.let { showEpisode ->
                val url = showEpisode.url ?: return
                val title = showEpisode.title ?: return
                startDownload(url, title, showEpisode.episodeId.toString())
            }

        }

    }
}
