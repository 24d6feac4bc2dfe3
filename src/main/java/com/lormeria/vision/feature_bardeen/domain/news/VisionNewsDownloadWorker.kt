package com.lormeria.vision.feature_bardeen.domain.news

import android.content.Context
import androidx.work.WorkerParameters
import app.worker.WorkerTracker
import com.lormeria.bardeen.core.persistence.unstructureddata.BardeenUnstructuredDownloadWorker
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import feed.api.FeedService
import unstructured.NewsRepository

    /**
     * Only the remote fetch is specific to this worker; context, params, tracker and repository
     * are passed unchanged to the base class.
     */
    open class VisionNewsDownloadWorker (context: Context,
        params: WorkerParameters,
        workerTracker: WorkerTracker,
        private val visionNewsApiService: FeedService,
        unstructuredRepository: NewsRepository<NewsResponse>
    ) :
        BardeenUnstructuredDownloadWorker<NewsResponse>(
            context,
            params,
            workerTracker,
            unstructuredRepository

        ) {

        /**
         * Returns the feed response's body, or null when the call did not succeed; anything the call
         * throws propagates out of this call.
         */
        override suspend fun fetchRemote(): NewsResponse? {
            return visionNewsApiService.fetchNews().body()
        }
    }
