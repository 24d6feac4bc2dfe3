/*
 * Item models for the home carousels, each a subtype of one sealed class so a consumer can match
 * on them exhaustively. Each carries a CarouselViewType for its card layout, which the subtype
 * either fixes, takes from the caller, or leaves null.
 */
package app.home.model

import app.carousel2.CarouselViewHolderFactory.CarouselViewType
import app.click.model.ClickEvents
import app.podcast3.PodcastCard
import ui.recycler.IdentityModel

/**
 * The viewType is open so a subtype can override it with its own constructor property, as
 * OldNewsModel does.
 */
sealed class ContentModel(open val viewType: CarouselViewType?) : IdentityModel() {
    data class OldNewsModel(
        val imgUrl: String,
        val title: String,
        val subtitle: String,
        val url: ClickEvents?,
        override val viewType: CarouselViewType
    ) : ContentModel(viewType)

    data class PodcastVerticalModel(
        val id: String,
        val payload: PodcastCard.PodcastModelCard,
        val url: ClickEvents?,
        val isPlaying: Boolean = false,
    ) : ContentModel(CarouselViewType.WideCardType)

    data class LocationModel(
        val title: String?,
        val imageUrl: String?,
        val url: ClickEvents?,
    ) : ContentModel(CarouselViewType.TextCardType)

    /**
     * RecipesModel and ReviewModel have mutable fields that all default to null, and they pass no
     * view type.
     */
    data class RecipesModel(
        var title: String? = null,
        var imageUrl: String? = null,
        var url: ClickEvents? = null
    ) : ContentModel(null)

    data class ReviewModel(
        var title: String? = null,
        var imageUrl: String? = null,
        var url: ClickEvents? = null
    ) : ContentModel(null)


    data class PodcastV2Category(
        val title: String?,
        val imageUrl: String?,
        val categoryId: Long,
        val toolbarTitle:String,
    ) : ContentModel(CarouselViewType.BannerCardType)

    data class PodcastV2Section(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val showId: Long,
    ) : ContentModel(CarouselViewType.ListCardType)
}
