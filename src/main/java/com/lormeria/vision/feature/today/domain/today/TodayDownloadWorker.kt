package com.lormeria.vision.feature.today.domain.today

import android.content.Context
import androidx.work.WorkerParameters
import app.worker.WorkerTracker
import com.lormeria.bardeen.core.persistence.unstructureddata.BardeenUnstructuredDownloadWorker
import com.lormeria.vision.core_data.domain.server.JalveRoResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import repository.CategoryRepository
import repository.TheWordRepository
import feed.api.FeedService
import unstructured.NewsRepository
import logging.Logger

class TodayDownloadWorker(
        context: Context,
        params: WorkerParameters,
        workerTracker: WorkerTracker,
        private val apiService: FeedService,
        private val categoryRepository: CategoryRepository,
        private val theWordRepository: TheWordRepository,
        todayRepository: NewsRepository<TodayResponse>
) : BardeenUnstructuredDownloadWorker<TodayResponse>(context, params, workerTracker, todayRepository) {

    /**
     * Word and scripture/news failures are not caught here, so they end this call before today is
     * fetched; perspective and category failures are logged and skipped.
     */
    override suspend fun fetchRemote(): TodayResponse? {
        downloadPerspective()

        downloadWordPair()

        downloadBibleHome()

        val todayResponse: TodayResponse? = apiService.fetchToday().body()

        // Categories are listed inside today's response, so nothing is fetched for them when its
        // body is null; null is then returned.
        if (todayResponse != null) {
            downloadCategories(todayResponse)
        }
        return todayResponse
    }

    private suspend fun downloadBibleHome() {
        // A null body is skipped here, unlike the perspective and word saves, which pass null
        // through.
        apiService.fetchScriptureMemorisation().body()?.run {
            categoryRepository.saveNews(categoryRepository.getScriptureKey(), this )
        }

        apiService.fetchSoulFood().body()?.run {
            categoryRepository.saveNews(categoryRepository.getSoulFoodCategory(), this )
        }

        apiService.fetchNews().body()?.run {
            categoryRepository.saveNews(categoryRepository.getNewsKey(), this )
        }
    }

    private suspend fun downloadCategories(todayResponse: TodayResponse) {
        try {
            val categories = todayResponse.categoryList?: return
            // Every feed is fetched before any is saved, so one failed fetch means no category is
            // saved.
            val feeds = categories.map { categoryResponse: JalveRoResponse ->
                val name = categoryResponse.feedName
                categoryResponse.feedName to apiService.fetchFeedByCategory(name ?: "").body()
            }
            // Feeds without a name are stored under the "empty" key
            feeds.forEach { (name, response) ->
                if (name == null) {
                    categoryRepository.saveNews("empty",response)
                } else {
                    categoryRepository.saveNews(name, response)
                }
            }
        } catch (t: Throwable) {
            Logger.d(t, "While downloading category data")
        }
    }

    private suspend fun downloadPerspective() {
        try {
            val response = apiService.fetchPerspectives().body()
            categoryRepository.saveNews(categoryRepository.getPerspectiveKey() , response)
        } catch (t: Throwable) {
            Logger.d(t, "While downloading perspective data")
        }
    }

    // Downloads both the regular and the 180 word of the day
    private suspend fun downloadWordPair() {
        // If the regular fetch throws, the 180 word is not fetched.
        downloadWordOfTheDay(false)
        downloadWordOfTheDay(true)
    }

    private suspend fun downloadWordOfTheDay(is180: Boolean) {
        val wordOfTheDay = if (is180.not()) apiService.fetchWordOfTheDay() else apiService.fetch180WordOfTheDay()
        theWordRepository.saveWordOfTheDay(is180,wordOfTheDay.body())
    }
}
