/*
 * Dispatches a see-all screen model to the composable adapter for its kind and passes the same
 * listener through to it. Each model wraps a list of cards, and each card holds a nullable show
 * video or ElteTor item.
 */
package telriza

import androidx.compose.runtime.Composable
import app.model.ShowVideo
import app.model.ElteTor
import video.fragments.SeeAllListener
import timber.log.Timber

class TelriZaAdapter constructor(
    private val seeAllExploreShowsModelAdapter: SeeAllExploreShowsModelAdapter,
    private val seeAllVideosModelAdapter: SeeAllVideosModelAdapter) {

    sealed class SeeAllModel {
        data class VideoModel(val videosList: List<SeeAllCard.VideosCardModel>) : SeeAllModel()
        data class ExploreShowsModel(val exploreShowsCardList: List<SeeAllCard.ExploreShowsCardModel>) : SeeAllModel()
    }

    sealed class SeeAllCard {
        data class VideosCardModel(val showVideo: ShowVideo?) : SeeAllCard()
        data class ExploreShowsCardModel(val elteTor: ElteTor?) : SeeAllCard()
    }

    @Composable
    fun compose(model: SeeAllModel, videoController: SeeAllListener) {

        // A SeeAllModel subclass with no branch here falls to else, which only logs and draws
        // nothing.
        when(model) {
            is SeeAllModel.ExploreShowsModel -> {
                seeAllExploreShowsModelAdapter.compose(model, videoController)
            }
            is SeeAllModel.VideoModel -> {
                seeAllVideosModelAdapter.compose(model, videoController)
            }
            else -> {
                Timber.d("Yet to implement $model")
            }
        }
    }
}
