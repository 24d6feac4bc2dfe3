/*
 * Builds the item list for a show's profile screen from two DAO streams, the show's profile and
 * its videos. kickOff combines both streams and, for each combined emission, publishes a list of
 * the profile item, then an ad item, then one item per video into showItems. The private Flow and
 * FlowCollector classes are the mapping steps: each one collects its source lazily and re-emits
 * every value wrapped in a card or item model.
 */
package eltetor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.VideoDao
import app.data.dao.ElteTorDao
import app.model.ShowVideo
import app.model.ElteTor
import app.resources.Placeholders.BASE_PLACEHOLDER_RES
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import eltetor.ElteTorAdapter.ShowProfileCardModel.ShowProfileAllVideosCardModel
import eltetor.ElteTorAdapter.ShowProfileCardModel.ShowProfileShowsCardModel
import eltetor.ElteTorAdapter.ElteTorModel
import eltetor.ElteTorAdapter.ElteTorModel.AdModel
import eltetor.ElteTorAdapter.ElteTorModel.ShowProfileAllVideosModel
import eltetor.ElteTorAdapter.ElteTorModel.ShowProfileShowsModel

class ElteTorViewModel(
    private val showVideoDao: VideoDao,
    private val showProfileDao: ElteTorDao,
    private val adIdRes: Int,
    private val isAdEnabled: Boolean,
    private val adPlaceholderRes: Int? = BASE_PLACEHOLDER_RES
) : ViewModel() {

    /**
     * Stays empty until both source flows have emitted once, and is then replaced whole on each
     * update.
     */
    val showItems = MutableStateFlow<List<ElteTorModel>>(emptyList())

    /**
     * The mapping order matters: VideoItemsFlow first turns videos into cards, then VideosMapFlow
     * turns those cards into list items.
     */
    private fun getAllVideosByShowId(showId: Long): Flow<List<ShowProfileAllVideosModel>> =
        VideosMapFlow(VideoItemsFlow(showVideoDao.observeVideosByShowId(showId)))

    private fun getShowProfile(showId: Long): Flow<ShowProfileShowsCardModel> =
        ShowProfileFlow(showProfileDao.getShowById(showId))

    /**
     * Each call starts a further collection in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    fun kickOff(showId: Long) {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, then again whenever
            // either one emits, pairing it with the other's latest value.
            combine(
                getShowProfile(showId),
                getAllVideosByShowId(showId)
            ) { profile, videos ->
                buildList {
                    add(ShowProfileShowsModel(profile))

                    // The ad item is always placed second, even when isAdEnabled is false; the
                    // flag is only passed into the model.
                    add(
                        AdModel(
                            isAdEnabled,
                            adIdRes
                        )
                    )

                    addAll(videos)
                }
            }.collect {
                showItems.value = it
            }
        }
    }

    // Wraps each emitted show profile in its card model
    private class ShowProfileFlow(private val source: Flow<ElteTor?>) :
        Flow<ShowProfileShowsCardModel> {
        override suspend fun collect(collector: FlowCollector<ShowProfileShowsCardModel>) {
            // Nothing is read from the DAO flow until this flow is itself collected, here by
            // combine.
            source.collect(ShowProfileCollector(collector))
        }
    }

    private class ShowProfileCollector(private val collector: FlowCollector<ShowProfileShowsCardModel>) :
        FlowCollector<ElteTor?> {
        override suspend fun emit(value: ElteTor?) {
            val profile = value
            val downstream = collector
            // A null profile still yields a card, so combine is not held back waiting for a value.
            val card = ShowProfileShowsCardModel(profile)
            downstream.emit(card)
        }
    }

    // Wraps each video of an emitted list in its card model
    private class VideoItemsFlow(private val source: Flow<List<ShowVideo>>) :
        Flow<List<ShowProfileAllVideosCardModel>> {
        override suspend fun collect(collector: FlowCollector<List<ShowProfileAllVideosCardModel>>) {
            source.collect(VideoItemsCollector(collector))
        }
    }

    private class VideoItemsCollector(private val collector: FlowCollector<List<ShowProfileAllVideosCardModel>>) :
        FlowCollector<List<ShowVideo>> {
        override suspend fun emit(value: List<ShowVideo>) {
            val videos = value
            val downstream = collector
            // An empty video list is passed on as an empty list rather than being skipped.
            val cards = videos.map { ShowProfileAllVideosCardModel(it) }
            downstream.emit(cards)
        }
    }

    // Turns the video cards into list items; only the first one carries the section title
    private class VideosMapFlow(private val source: Flow<List<ShowProfileAllVideosCardModel>>) :
        Flow<List<ShowProfileAllVideosModel>> {
        override suspend fun collect(collector: FlowCollector<List<ShowProfileAllVideosModel>>) {
            source.collect(VideosMapCollector(collector))
        }
    }

    private class VideosMapCollector(private val collector: FlowCollector<List<ShowProfileAllVideosModel>>) :
        FlowCollector<List<ShowProfileAllVideosCardModel>> {
        override suspend fun emit(value: List<ShowProfileAllVideosCardModel>) {
            val cards = value
            // For three cards the titles are "All Videos", null and null, so only the first item
            // carries the heading; no cards produce no title at all.
            val items = cards.mapIndexed { index, card ->
                ShowProfileAllVideosModel(
                    title = if (index == 0) "All Videos" else null,
                    card
                )
            }
            val downstream = collector

            downstream.emit(items)
        }
    }

}
