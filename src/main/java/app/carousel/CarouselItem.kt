/*
 * Defines the three kinds of row a carousel list can hold, and maps each kind to the
 * SearchItemType the factory uses to pick a holder.
 */
package app.carousel

import app.home.model.ContentModel
import app.today.ClickAction
import app.podcast3.PodcastCard
import podcast.ShowEpisodeWithState
import ui.recycler.IdentityModel

sealed class CarouselItem : IdentityModel() {


    /**
     * Each subtype gets a fixed type: an episode is third, the empty row second and the shows
     * carousel first.
     */
    open val viewType: SearchItemType get() = when (this) {
        is CarouselItem.EpisodeItem -> SearchItemType.ThirdItemType
        is EmptyItem -> SearchItemType.SecondItemType
        is CarouselItem.ShowsCarousel -> SearchItemType.FirstItemType

    }

    data class ShowsCarousel(val seeAllPayload: ClickAction.ClickSearchSeeAllShows, val list:List<ContentModel>) : CarouselItem()
    object EmptyItem : CarouselItem()
    data class EpisodeItem (val payload: PodcastCard.PodcastModelCard?, val episodeWithState : ShowEpisodeWithState) : CarouselItem()
}
