/*
 * Turns the Watch home's list of HomeModel rows into a LazyColumn, handing each row to the adapter
 * for its kind. Ad rows are drawn as video-section banners by the inherited composeAd. The sealed
 * HomeModel and CardModel classes are the data these adapters receive, so a new subclass needs its
 * own branch in composeModel.
 */
package videohome

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.model.ElteTor
import app.model.ShowVideo
import app.model.VideoFeatured
import app.search.SearchModelAdapter
import carousel.CarouselModelAdapter
import com.google.android.gms.ads.AdSize
import video.fragments.SearchListener

/**
 * Renders the Watch home: one row per [HomeModel], each handed to the adapter of its kind.
 */
@SuppressLint("ComposableNaming")
class VideoHomeAdapter(
    private val searchModelAdapter: SearchModelAdapter,
    private val showsModelAdapter: ShowsModelAdapter,
    private val allVideosModelAdapter: AllVideosModelAdapter,
    private val videoCatchUpModelAdapter: VideoCatchUpModelAdapter,
    private val videoExploreShowsModelAdapter: VideoExploreShowsModelAdapter,
    private val videoFeaturedModelAdapter: VideoFeaturedModelAdapter,
    private val videoShowsSectionModelAdapter: VideoShowsSectionModelAdapter,
) : CarouselModelAdapter() {

    sealed class HomeModel {
        /**
         * SearchModel carries no data and is a plain class, so two instances are never equal,
         * unlike the data-class rows.
         */
        class SearchModel : HomeModel()
        data class FeaturedModel(val featuredCardList: List<CardModel.FeaturedCardModel>) : HomeModel()
        data class CatchUpModel(val title: String, val videosCardList: List<CardModel.CatchUpCardModel>) : HomeModel()
        /**
         * The ad row carries resource ids, not values, so the ad unit id and placeholder image are
         * resolved where the banner is drawn.
         */
        data class AdModel(
            val isAdEnabled: Boolean,
            @StringRes val adIdRes: Int,
            @DrawableRes val adPlaceholderRes: Int,
        ) : HomeModel()
        data class ExploreShowsModel(
            val title: String,
            val type: String,
            val exploreShowsCardList: List<CardModel.ExploreShowsCardModel>,
        ) : HomeModel()
        data class ShowSectionsModel(
            val title: String,
            val videosCardList: List<CardModel.ShowSectionsCardModel>,
            val numberOfRow: Int?,
        ) : HomeModel()
        /**
         * Unlike the other section rows, this one holds a single video card, and its title may be
         * null.
         */
        data class AllVideosModel(val title: String?, val showVideo: CardModel.AllVideosCardModel) : HomeModel()
    }

    /**
     * Explore-show and show-section cards allow a null payload, so their adapters can receive
     * cards with nothing inside.
     */
    sealed class CardModel {
        data class FeaturedCardModel(val videoFeatured: VideoFeatured) : CardModel()
        data class AllVideosCardModel(val showVideo: ShowVideo) : CardModel()
        data class CatchUpCardModel(val showVideo: ShowVideo) : CardModel()
        data class ExploreShowsCardModel(val elteTor: ElteTor?) : CardModel()
        data class ShowSectionsCardModel(val showVideo: ShowVideo?) : CardModel()
    }

    @Composable
    fun composeList(list: List<HomeModel>, listener: SearchListener) {
        // Rows from this list always get shouldLoadWithOffers = true, so their section headers
        // open the see-all screens.
        LazyColumn {
            items(list) { homeModel ->
                composeModel(homeModel, listener, shouldLoadWithOffers = true)
            }
        }
    }

    /**
     * shouldLoadWithOffers makes the section headers clickable (they open the see-all screens).
     */
    @Composable
    fun composeModel(homeModel: HomeModel, viewBinder: SearchListener, shouldLoadWithOffers: Boolean) {
        // Only the explore-shows and all-videos adapters receive shouldLoadWithOffers. The ad
        // branch always asks for AdSize.BANNER under the section name video.
        when (homeModel) {
            is HomeModel.SearchModel -> searchModelAdapter.composeFakeView(viewBinder)
            is HomeModel.FeaturedModel -> videoFeaturedModelAdapter.FeaturedList(homeModel, viewBinder)
            is HomeModel.CatchUpModel -> videoCatchUpModelAdapter.compose(homeModel, viewBinder)
            is HomeModel.AdModel -> composeAd(
                sectionName = "video",
                isShow = homeModel.isAdEnabled,
                sectionId = homeModel.adIdRes,
                adSize = AdSize.BANNER,
                adPlaceholderImageId = homeModel.adPlaceholderRes,
            )
            is HomeModel.ExploreShowsModel -> videoExploreShowsModelAdapter.compose(homeModel, viewBinder, shouldLoadWithOffers)
            is HomeModel.ShowSectionsModel -> videoShowsSectionModelAdapter.compose(homeModel, viewBinder)
            is HomeModel.AllVideosModel -> allVideosModelAdapter.compose(homeModel, viewBinder, shouldLoadWithOffers)
        }
    }
}
