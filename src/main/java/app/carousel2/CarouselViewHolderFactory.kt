/*
 * Maps carousel content models to card view types and builds the matching view holder for each
 * type. getViewTypeForModel picks a type per model, and createViewHolder turns an integer index
 * back into a type through fromIndex before choosing a holder class. Each holder gets either the
 * click helper's URL handler or its item-click callback. Each type object pairs a fixed index with
 * a card layout, so the indices, the fromIndex table and both when blocks must stay in agreement.
 */
package app.carousel2

import android.view.View
import app.click.ClickHelper
import app.home.model.ContentModel
import app.recycler.ViewHolderFactory
import app.recycler.ViewType
import com.lormeria.bardeen.feature.today.CardLayouts
import ui.recycler.ModelViewHolder
import viewholder.ArticleViewHolder
import viewholder.CarouselItemViewHolder
import viewholder.PlaylistCardViewHolder
import viewholder.PodcastCardViewHolder
import viewholder.PodcastDetailViewHolder
import viewholder.PodcastEpisodeViewHolder
import viewholder.PodcastShowViewHolder

class CarouselViewHolderFactory(private val carouselClickHelper: ClickHelper) : ViewHolderFactory<ContentModel, ModelViewHolder<ContentModel>, CarouselViewHolderFactory.CarouselViewType> {
    /**
     * The index is resolved through getViewType, so an unrecognised index builds the featured-card
     * holder. The result is cast because the branches produce different holder subclasses.
     */
    override fun createViewHolder(view: View, viewTypeIndex: Int): ModelViewHolder<ContentModel> {
        return when (getViewType(viewTypeIndex)) {
            // The featured, small and large types all use the episode holder and the same image
            // card layout; only their indices differ.
            CarouselViewType.FeaturedCardType -> PodcastEpisodeViewHolder(view, carouselClickHelper.contentUrlHandler)
            CarouselViewType.SmallCardType -> PodcastEpisodeViewHolder(view, carouselClickHelper.contentUrlHandler)
            CarouselViewType.LargeCardType -> PodcastEpisodeViewHolder(view, carouselClickHelper.contentUrlHandler)
            CarouselViewType.PhotoCardType -> ArticleViewHolder(view, carouselClickHelper.contentUrlHandler)
            CarouselViewType.TextCardType -> PodcastCardViewHolder(view, carouselClickHelper.contentUrlHandler)
            CarouselViewType.VideoCardType -> CarouselItemViewHolder(view, carouselClickHelper.contentUrlHandler)
            // Only the wide card also receives the click helper's playlist flag.
            CarouselViewType.WideCardType -> PlaylistCardViewHolder(view, carouselClickHelper.contentUrlHandler, carouselClickHelper.isPlaylistOn)
            // Banner and list cards take the generic item-click callback instead of the URL
            // handler.
            CarouselViewType.BannerCardType -> PodcastShowViewHolder(view, carouselClickHelper.onItemClick)
            CarouselViewType.ListCardType -> PodcastDetailViewHolder(view, carouselClickHelper.onItemClick)
        } as ModelViewHolder<ContentModel>
    }

    /**
     * Old news models carry their own view type, and every other subtype maps to one fixed type.
     * The when has no else branch, so it compiles only while these branches cover every model
     * subtype, and a new subtype needs a branch here.
     */
    override fun getViewTypeForModel(model: ContentModel): CarouselViewType {
        return when (model) {
            is ContentModel.OldNewsModel -> model.viewType
            is ContentModel.RecipesModel -> CarouselViewType.PhotoCardType
            is ContentModel.PodcastVerticalModel -> CarouselViewType.WideCardType
            is ContentModel.LocationModel -> CarouselViewType.TextCardType
            is ContentModel.ReviewModel -> CarouselViewType.VideoCardType
            is ContentModel.PodcastV2Category -> CarouselViewType.BannerCardType
            is ContentModel.PodcastV2Section-> CarouselViewType.ListCardType
        }
    }

    /**
     * Delegates to fromIndex, so holder creation and index lookup share the same fallback.
     */
    override fun getViewType(viewTypeIndex: Int): CarouselViewType = CarouselViewType.fromIndex(viewTypeIndex)

    /**
     * Being sealed lets the when in createViewHolder cover every object without an else. index is
     * the number used to look a type up again, and layoutRes is the card layout paired with it.
     */
    sealed class CarouselViewType(index: Int, layoutRes: Int) : ViewType(index, layoutRes) {

        object FeaturedCardType : CarouselViewType(11, CardLayouts.imageCard)
        object SmallCardType : CarouselViewType(12, CardLayouts.imageCard)
        object LargeCardType : CarouselViewType(13, CardLayouts.imageCard)

        // Indices are grouped in tens (11–13 image cards, 22–25 single cards, 31 and 33 banner and
        // list). They must stay unique, because fromIndex returns the first branch whose index
        // matches.
        object WideCardType : CarouselViewType(22, CardLayouts.wideCard)
        object PhotoCardType : CarouselViewType(23, CardLayouts.photoCard)
        object TextCardType : CarouselViewType(24, CardLayouts.textCard)
        object VideoCardType : CarouselViewType(25, CardLayouts.videoCard)
        object BannerCardType : CarouselViewType(31, CardLayouts.bannerCard)
        object ListCardType : CarouselViewType(33, CardLayouts.listCard)

        companion object {
            // Unknown indices fall back to the featured card
            fun fromIndex(viewTypeIndex: Int): CarouselViewType = when (viewTypeIndex) {
                // While indices are unique, branch order does not matter: for example, 24 resolves
                // to TextCardType and 99 reaches the else.
                FeaturedCardType.index -> FeaturedCardType
                LargeCardType.index -> LargeCardType
                SmallCardType.index -> SmallCardType
                PhotoCardType.index -> PhotoCardType
                TextCardType.index -> TextCardType
                VideoCardType.index -> VideoCardType
                WideCardType.index -> WideCardType
                BannerCardType.index -> BannerCardType
                ListCardType.index -> ListCardType

                else -> FeaturedCardType
            }
        }
    }
}
