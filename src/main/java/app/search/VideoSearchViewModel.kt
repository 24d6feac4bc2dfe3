package app.search

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.VideoDao
import app.data.dao.ElteTorDao
import app.model.ShowVideo
import app.model.ElteTor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import videohome.VideoHomeAdapter.CardModel
import videohome.VideoHomeAdapter.HomeModel

/**
 * Turns a search keyword into one list of home rows by running a show query and an episode query
 * against the two DAOs and merging their latest results.
 */
class VideoSearchViewModel(private val showProfileDao: ElteTorDao, private val showVideoDao: VideoDao) : ViewModel() {
    /**
     * Holds the collection started by the latest setKeyword call, so the next call can stop it
     * before starting a new one.
     */
    private var searchJob: Job? = null

    /**
     * The merged rows; it starts empty, and each combined emission from the current search
     * replaces the whole list.
     */
    val results = MutableStateFlow<List<HomeModel>>(emptyList())

    /**
     * Starts a search with no keyword as soon as the model is built; the episode side then gets an
     * empty flow, which completes without emitting, so combine emits nothing and results stay
     * empty.
     */
    init {
        setKeyword(null)
    }


    /**
     * Orders the rows so that the single show section comes first, followed by the episode rows in
     * their upstream order.
     */
    private fun buildResults(showResults: HomeModel.ExploreShowsModel, episodeResults: List<HomeModel.AllVideosModel> ): List<HomeModel> {
        val results = mutableListOf<HomeModel>()

        // The show section is dropped when no show matched; for example, 0 shows and 3 episodes
        // give 3 rows, while 2 shows and 3 episodes give 4 rows.
        if (!showResults.exploreShowsCardList.isEmpty()) {
            results.add(showResults)
        }

        results.addAll(episodeResults)

        return results
    }

    /**
     * Maps each emitted list of show entities to show cards, one card per entity in the same
     * order; each collect collects the upstream DAO flow anew.
     */
    class ShowListFlow(private val upstream: Flow<List<ElteTor>>) :
        Flow<List<CardModel.ExploreShowsCardModel>>{
        override suspend fun collect(collector: FlowCollector<List<CardModel.ExploreShowsCardModel>>) {
            upstream.collect(ShowListFlowCollector(collector))
        }

        class ShowListFlowCollector(
            private val collector: FlowCollector<List<CardModel.ExploreShowsCardModel>>
        ): FlowCollector<List<ElteTor>> {

            override suspend fun emit(value: List<ElteTor>) {
                collector.emit(value.map { show ->
                    CardModel.ExploreShowsCardModel(show)
                })
            }
        }
    }

    class ShowFlow(private val upstream: Flow<List<CardModel.ExploreShowsCardModel>>) :
    Flow<HomeModel.ExploreShowsModel>{
        override suspend fun collect(collector: FlowCollector<HomeModel.ExploreShowsModel>) {
            upstream.collect(ShowFlowCollector(collector))
        }

        class ShowFlowCollector(
            private val collector: FlowCollector<HomeModel.ExploreShowsModel>
        ) : FlowCollector<List<CardModel.ExploreShowsCardModel>> {
            /**
             * Every upstream list, an empty one included, becomes a single section titled "Shows",
             * which is why buildResults checks for empty card lists.
             */
            override suspend fun emit(value: List<CardModel.ExploreShowsCardModel>) {
                collector.emit(HomeModel.ExploreShowsModel("Shows", "Not sure what type is", value))
            }
        }

    }

    /**
     * Maps each emitted list of episodes to episode cards, keeping their order and count.
     */
    class EpisodeFlow(private val upstream: Flow<List<ShowVideo>>) :
        Flow<List<CardModel.AllVideosCardModel>>{
        override suspend fun collect(collector: FlowCollector<List<CardModel.AllVideosCardModel>>) {
            upstream.collect(EpisodeFlowCollector(collector))
        }

        class EpisodeFlowCollector(
            private val collector: FlowCollector<List<CardModel.AllVideosCardModel>>
        ) : FlowCollector<List<ShowVideo>> {
            override suspend fun emit(value: List<ShowVideo>) {
                collector.emit(value.map { video ->  CardModel.AllVideosCardModel(video)})
            }
        }
    }

    class IndexedEpisodeFlow(private val upstream: Flow<List<CardModel.AllVideosCardModel>>) :
        Flow<List<HomeModel.AllVideosModel>>{
        override suspend fun collect(collector: FlowCollector<List<HomeModel.AllVideosModel>>) {
            upstream.collect(IndexedEpisodeFlowCollector(collector))
        }

        class IndexedEpisodeFlowCollector(
            private val collector: FlowCollector<List<HomeModel.AllVideosModel>>
        ) : FlowCollector<List<CardModel.AllVideosCardModel>> {
            /**
             * An empty list maps to an empty list, so no "Videos" title appears without episodes;
             * for 3 episodes the titles are "Videos", null, null.
             */
            override suspend fun emit(value: List<CardModel.AllVideosCardModel>) {
                // Only the first episode carries the section title
                collector.emit( value.mapIndexed { i, video ->
                    HomeModel.AllVideosModel(
                        if (i == 0) {"Videos"} else {null},
                        video
                        )
                })
            }
        }
    }

    private fun searchEpisodes(keyword: String?): Flow<List<HomeModel.AllVideosModel>> {
        // A null keyword skips the DAO and uses an empty flow, whereas searchShows passes null
        // straight through to its DAO.
        return EpisodeFlow(keyword?.let { showVideoDao.searchEpisodes(it) } ?: flowOf())
            .let { IndexedEpisodeFlow(it)}
    }

    private fun searchShows(keyword: String?): Flow<HomeModel.ExploreShowsModel> {
            return ShowListFlow(showProfileDao.searchShow(keyword)).let { ShowFlow(it)}
    }
    fun setKeyword(keyword: CharSequence?) {
        // Cancelling first stops an older, slower query from writing its results after a newer
        // keyword's results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // combine waits until both the show and the episode flows have emitted once, then
            // rebuilds the list whenever either one emits again, pairing it with the other's
            // latest value.
            combine(
                searchShows(keyword?.toString()),
                searchEpisodes(keyword?.toString())
            ) {shows, episodes -> buildResults(shows, episodes) }
                .collect { results.value = it }
        }

    }
}
