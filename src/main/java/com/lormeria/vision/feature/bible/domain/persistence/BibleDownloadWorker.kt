/*
 * Runs a background job that asks the injected grunt to download the site map and HTML files, and
 * reports success when that call returns true and failure otherwise.
 */
package com.lormeria.vision.feature.bible.domain.persistence

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import bible.download.DownloadBibleGrunt
import app.worker.WorkerTracker

class BibleDownloadWorker(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val downloadBibleGrunt: DownloadBibleGrunt
) : TrackableWorker(context, params, workerTracker) {
    override suspend fun processWork(): Result {
        return try {
            if (downloadBibleGrunt.downloadSiteMapAndHtmlFiles()) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (t: Throwable) {
            Result.failure()
        }
    }
}
