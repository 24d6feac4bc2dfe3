/*
 * Background worker that fetches the video feed over the network and stores it through
 * VideoPersister, tracked via TrackableWorker. The persister's result becomes the worker result,
 * while a null response body or any thrown exception ends as Result.failure().
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import app.video.feed.VideoFeedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import video.sync.VideoPersister
import app.worker.WorkerTracker

open class VideoDownloadWorker(
    context: Context,
    private val videoApiService: VideoFeedApi,
    private val videoGrunt: VideoPersister,
    params: WorkerParameters,
    workerTracker: WorkerTracker
) : TrackableWorker(context, params, workerTracker) {


    override suspend fun processWork(): Result {
        return runWork()
    }

    private suspend fun runAllWork() = doAllWork()

    /**
     * Returns null when the body is null; the inner return exits doAllWork with the persister's
     * result.
     */
    open suspend fun doAllWork(): Result? {
        val response: VideoResponse? = withContext(Dispatchers.IO) {
            videoApiService.fetchVideos().body()
        }

        return response?.let {
            val result = videoGrunt.persistData(response)
            return result
        }
    }

    private suspend fun runWork(): Result {
        // Yields null so the elvis below maps both a caught exception and a null result to
        // Result.failure().
        fun failure(): Result? = null
        return try {
            runAllWork()
        } catch (e: Exception) {
            Logger.error(e, "While downloading video")
            failure()
        } ?: Result.failure()
    }
}
