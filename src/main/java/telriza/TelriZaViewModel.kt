/*
 * Turns a set of optional screen arguments into one "see all" model for the UI, published through
 * a single state flow. kickOff picks which sources to read from its arguments. Each source is a
 * DAO or use-case flow whose items are mapped into card models and wrapped in an ExploreShowsModel
 * or VideoModel. Every emission overwrites the same showSections value, so observers see only the
 * latest model, whichever branch produced it.
 */
package telriza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.ExploreSectionDao
import app.data.dao.VideoDao
import app.data.dao.ElteTorDao
import app.data.dao.VideoShowSectionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import videohome.ShowSectionUseCase
import telriza.TelriZaAdapter.SeeAllCard.ExploreShowsCardModel
import telriza.TelriZaAdapter.SeeAllCard.VideosCardModel
import telriza.TelriZaAdapter.SeeAllModel
import telriza.TelriZaAdapter.SeeAllModel.ExploreShowsModel
import telriza.TelriZaAdapter.SeeAllModel.VideoModel

class TelriZaViewModel(
    val showProfileDao: ElteTorDao,
    private val exploreShowSectionDao: ExploreSectionDao,
    private val videoShowSectionDao: VideoShowSectionDao,
    private val showVideoDao: VideoDao,
    private val showSectionUseCase: ShowSectionUseCase
) : ViewModel() {

    /**
     * Holds null until the first branch emits, so observers must treat null as nothing loaded yet.
     */
    val showSections = MutableStateFlow<SeeAllModel?>(null)
    /**
     * Several arguments may be set at once; the branches then run in the fixed order explore, all
     * videos, while-you-were-away, titled section, all writing to the same state.
     */
    fun kickOff(exploreShowsType: String?,
                isAllVideos: Boolean?,
                isWhileYouWereAway: Boolean?,
                currentRegion: String?,
                showSectionTitle: String?,
                broadcastTimeEpochSeconds: Long) {
        // Each collect suspends until its flow completes, so a later branch starts only after the
        // earlier branch's flow has ended.
        viewModelScope.launch {
            if (exploreShowsType != null) {
                exploreShowsAdapter(exploreShowsType).collect {
                    showSections.value = it
                }
            }

            if(isAllVideos == true) {
                allVideosAdapter.collect {
                    showSections.value = it
                }
            }

            if(isWhileYouWereAway == true) {
                whileYouWereAwayAdapter(broadcastTimeEpochSeconds).collect {
                    showSections.value = it
                }
            }

            // A null region, or a null or blank title, skips the titled-section lookup entirely.
            if(currentRegion != null && showSectionTitle != null && showSectionTitle.isNotBlank()) {
                showSectionUseCase.getShowSectionsModelByTitle(currentRegion, showSectionTitle)
                    .collect {
                        showSections.value = VideoModel(it)
                    }
            }
        }
    }

    /**
     * Each read of this getter builds a new mapped flow over observeAll instead of sharing one.
     */
    private val allVideos
        get() = showVideoDao.observeAll().map { video ->
                video.map { VideosCardModel(it) }
            }

    private val allVideosAdapter get() = allVideos.map { videoModel -> VideoModel(videoModel) }

    private fun exploreShowsAdapter(type: String): Flow<ExploreShowsModel> =
        exploreShowSectionDao.getSectionByType(type).map { exploreShowSection ->
            val exploreShowsModel =
                ExploreShowsModel( exploreShowsList(exploreShowSection?.showIds.orEmpty()) )
            return@map exploreShowsModel
        }

    /**
     * Lookups run one after another, each waiting for the first value of the show flow. Ids with
     * no show are dropped, and a repeated id gives a repeated card. Example: ids [5, 9, 5] with no
     * show 9 give cards for 5 and 5, in that order.
     */
    private suspend fun exploreShowsList(showIdList: List<Long>): List<ExploreShowsCardModel> {
        val showList: ArrayList<ExploreShowsCardModel> = ArrayList()
        for(showId in showIdList) {
            showProfileDao.getShowById(showId).first()?.let {
                val cardModel = ExploreShowsCardModel(it)
                showList.add(cardModel)
            }
        }

        return showList
    }

    private fun whileYouWereAwayAdapter(broadcastTimeEpochSeconds: Long): Flow<VideoModel> = whileYouWereAwayVideos(broadcastTimeEpochSeconds)
        .map {
            VideoModel(it)
        }

    private fun whileYouWereAwayVideos(broadcastTimeEpochSeconds : Long): Flow<List<VideosCardModel>> {
        // Second DAO parameter is left at its default value
        return showVideoDao.getVideosAfterAPointInTime(broadcastTimeEpochSeconds)
            .map { video ->
                video.map { VideosCardModel(it) }
            }
    }
}
