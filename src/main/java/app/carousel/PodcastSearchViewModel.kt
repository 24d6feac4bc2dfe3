/*
 * Keeps search results in LiveData and reruns the search whenever the query text or the current
 * episode changes. Each new query cancels the previous search job before launching a fresh one.
 */
package app.carousel

import androidx.lifecycle.MutableLiveData
import app.player.control.ListenerRegistrar
import app.today.AudioAwareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PodcastSearchViewModel(private val provider:PodcastSearchService,
                             audioStateBroadcaster: ListenerRegistrar) : AudioAwareViewModel(audioStateBroadcaster) {
    val results = MutableLiveData<List<CarouselItem>>(listOf())
    val queryLiveData = MutableLiveData<CharSequence>()
    private var searchJob: Job? = null

    /**
     * observeForever has no lifecycle owner, so every value set on queryLiveData starts a search.
     */
    init { queryLiveData.observeForever { setQuery(it) } }

    private suspend fun runQuery(query: String?): List<CarouselItem> =
        if (query != null) provider.search(query,currentEpisodeId) else null ?: listOf()

    fun setQuery(query: CharSequence?) {
        // The lock keeps cancelling the old job and storing the new one together across concurrent
        // calls.
        synchronized(this) {
            searchJob?.cancel()
            // A null or empty query skips the service and posts an empty list.
            val fireRequest = (query?.length ?: 0) >= 1
            searchJob =
                CoroutineScope(Dispatchers.Default).launch {
                    val result = if (fireRequest) runQuery(query.toString()) else listOf()
                    results.postValue(result)
                }
        }
    }

    /**
     * Re-running the current query refreshes each card's isPlaying flag.
     */
    override fun onCurrentEpisodeIdChanged() {
        setQuery(queryLiveData.value)
    }

}
