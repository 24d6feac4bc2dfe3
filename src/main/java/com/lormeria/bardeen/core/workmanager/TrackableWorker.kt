/*
 * Coroutine worker base whose fixed doWork runs the subclass's processWork, reports a successful
 * result to the WorkerTracker with the input data, and turns any thrown Exception into a logged
 * failure.
 */
package com.lormeria.bardeen.core.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import timber.log.Timber
import app.worker.WorkerTracker

/**
 * A [CoroutineWorker] that reports successful runs to the [WorkerTracker].
 */
abstract class TrackableWorker(
    context: Context,
    params: WorkerParameters,
    private val workerTracker: WorkerTracker
) : CoroutineWorker(context, params) {

    final override suspend fun doWork(): Result = try {
        processWork().also {
            // Retry and failure results are returned without being reported.
            if (it is Result.Success) workerTracker.markWorkerSuccessful(this, inputData)
        }
    } catch (e: Exception) {
        Timber.e(e, "While running worker %s", this)
        Result.failure()
    }
    abstract suspend fun processWork(): Result
}
