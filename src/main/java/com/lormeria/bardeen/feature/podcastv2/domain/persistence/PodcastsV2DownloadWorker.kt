/*
 * Runs as a tracked background job that downloads the podcast list through PodcastApi on the IO
 * dispatcher and hands the response body to PodcastV2Grunt.persistData(), whose return value
 * becomes the work result.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.persistence

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.podcast5.PodcastApi
import app.podcast.persistence.PodcastV2Grunt
import app.worker.WorkerTracker
import timber.log.Timber

open class PodcastsV2DownloadWorker(
    context: Context,
    private val podcastV2ApiService: PodcastApi,
    private val podcastV2Grunt: PodcastV2Grunt,
    params: WorkerParameters,
    workerTracker: WorkerTracker
) : TrackableWorker(context, params, workerTracker) {

    /**
     * Any exception, a null response body, or a null return from persistData() ends as
     * Result.failure().
     */
    override suspend fun processWork(): ListenableWorker.Result =
        try {
            doAllWork()
        } catch (e: Exception) {
            Timber.d(e, "While downloading podcast v2")
            null
        } ?: ListenableWorker.Result.failure()

    /**
     * Open, so a subclass can replace the download-and-store step.
     */
    open suspend fun doAllWork(): ListenableWorker.Result? = withContext(Dispatchers.IO) {
        podcastV2ApiService.fetchPodcasts().body()
    }?.let {
        podcastV2Grunt.persistData(it)
    }
}
