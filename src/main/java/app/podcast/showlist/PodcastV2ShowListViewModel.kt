/*
 * Loads show profiles from DAO flows for a category, a search keyword or neither, turns them into
 * ShowListModel rows and publishes them through the shows LiveData. Callers drive it only through
 * setParameters. Each call cancels the previous collection, so only the latest query keeps
 * updating shows.
 */
package app.podcast.showlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowProfileDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import podcast.ShowProfile

class PodcastV2ShowListViewModel(
    private val categoryDao: ShowCategoryDao,
    private val showProfileDao: ShowProfileDao,
) : ViewModel() {

    val shows = MutableLiveData<List<ShowListModel>>()

    private var loadJob: Job? = null

    /**
     * A category takes priority over a keyword. For example, categoryId 5 with keyword "rock" uses
     * only the category path, and both null returns every profile.
     */
    private fun loadShows(categoryId: Long?, searchKeyword: String?): Flow<List<ShowProfile>> {
        return if (categoryId != null) {
            getShowsByCategory(categoryId)
        } else if (searchKeyword != null) {
            showProfileDao.searchShow(searchKeyword)
        } else {
            showProfileDao.getProfiles()
        }
    }

    /**
     * Null category emissions are dropped by mapNotNull, so shows keeps its last value. Each
     * non-null emission becomes one getShowInId lookup with that category's ids.
     */
    private fun getShowsByCategory(categoryId: Long): Flow<List<ShowProfile>> =
        categoryDao.getCategory(categoryId)
            .mapNotNull { it }
            .map { category -> category.getShowIds() }
            .map { ids -> showProfileDao.getShowInId(ids) }

    fun setParameters(categoryId: Long?, searchText: String?) {
        // Without this cancel, an older query's flow could keep emitting and overwrite the newer
        // results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A null title, subtitle or imageUrl on a profile becomes an empty string, so the rows
            // hold no nulls.
            loadShows(categoryId, searchText)
                .map { shows -> shows.map { ShowListModel(it.showId, it.title ?: "", it.subtitle ?: "", it.imageUrl ?: "") } }
                .collect {
                    shows.value = it
                }
        }
    }

}
