/*
 * Loads one category's news list, holding back the base list's loading until a category id
 * arrives. It then takes that category's ad targeting value from the today feed.
 */
package app.jalvero

import app.news.list.NewsListViewModel
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import repository.CategoryRepository
import unstructured.NewsRepository

class CategoryNewsListViewModel(val categoryRepository: CategoryRepository, val todayRepository: NewsRepository<TodayResponse>, val adIdRes: Int, val isAdEnabled: Boolean, val adPlaceholderRes: Int?, newsRepository: NewsRepository<NewsResponse>) :
    NewsListViewModel(newsRepository) {

    var currentCategoryId: String? = null
    var adTargetParameter: String? = null

    /**
     * Without an id this returns a one-item flow of null, and the repository is not queried.
     */
    override suspend fun fetchNewsFlow(): Flow<NewsResponse?> {
        return currentCategoryId?.let { categoryRepository.getNews(it) } ?: flowOf(null)
    }

    override suspend fun kickoff() {
        // Does nothing until setCategoryId stores an id and calls kickoff again.
        currentCategoryId?.let {
            super.kickoff()
        }
    }

    override fun createBannerAdConfig(): BaseAdView.BaseAdModel {
        // Uses news when no matching category supplied a targeting value.
        return BaseAdView.BaseAdModel(adTargetParameter ?: "news", AdSize.MEDIUM_RECTANGLE, isAdEnabled, adIdRes, adPlaceholderRes)
    }

    suspend fun setCategoryId(categoryId: String) {
        // Stored first so fetchNewsFlow and kickoff see it. Only the first today feed emission is
        // read. If several entries share the feed name, the last match wins; if none match, any
        // earlier value is kept.
        currentCategoryId = categoryId
        val todayFeed = todayRepository.observe().first()
        todayFeed?.categoryList?.forEach {
            if(it.feedName == categoryId) {
                adTargetParameter = it.adTargetParameter
            }
        }
        kickoff()
    }

    override val pageSize = 6
    val initialLoadSize = 6

}
