/*
 * Turns the repository's observed news stream into news list rows, starting when the view model is
 * created. Each emission drops a null response and null entries, makes the first story a hero row
 * and the rest standard rows, adds banner ad rows, then publishes the list.
 */
package app.news.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.insertAds
import au.org.vision.R
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import unstructured.NewsRepository

open class NewsListViewModel(
    private val newsRepository: NewsRepository<NewsResponse>
) : ViewModel() {

    open val pageSize = 5
    open val adSpacing = 3

    /**
     * Starts empty, so observers see an empty list before the first emission, and each emission
     * replaces the whole list.
     */
    val items = MutableLiveData<List<NewsListItem>>(listOf())

    init {
        // Collection lasts as long as the view model's scope and stops when that scope is
        // cancelled.
        viewModelScope.launch {
            kickoff()
        }
    }

    open fun createBannerAdConfig(): BaseAdView.BaseAdModel = BaseAdView.BaseAdModel(
        "news_core",
        AdSize.BANNER,
        false,
        R.string.news_ad_unit_id
    )

    open suspend fun fetchNewsFlow(): Flow<NewsResponse?> = newsRepository.observe()

    open suspend fun kickoff() {
        fetchNewsFlow()
            .mapNotNull { it?.news }
            .map { it.filterNotNull() }
            .map { incomingItems ->
                incomingItems.mapIndexed { index, newsResponse ->
                    when (index) {
                        // Only index 0 becomes a hero: for three stories, the first is a hero and
                        // the other two are standard rows, with the category shown only on
                        // non-video ones.
                        0 -> NewsListItem.NewsHeroModel(
                            apiModel = newsResponse,
                            isVideo = newsResponse.isVideo
                        )

                        else -> NewsListItem.NewsModel(
                            apiModel = newsResponse,
                            isShowCategory = !newsResponse.isVideo,
                            isVideo = newsResponse.isVideo
                        )
                    }
                }
            }
            .map { incomingItems ->
                // A fresh ad item is built for every slot the helper fills
                incomingItems.insertAds(
                    adBuilder = { NewsListItem.Ad(createBannerAdConfig()) },
                    columns = 1,
                    offset = adSpacing,
                    step = pageSize
                )
            }
            .collect {
                // viewModelScope dispatches on the main thread, which LiveData's value setter
                // requires.
                items.value = it
            }
    }
}
