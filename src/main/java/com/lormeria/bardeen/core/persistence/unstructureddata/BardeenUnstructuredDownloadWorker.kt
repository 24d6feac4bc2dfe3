/*
 * A background work step that fetches one response and stores it. processWork calls fetchRemote
 * and passes the result to processResponse, which saves a non-null value to the repository and
 * reports success, or reports failure on null.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import unstructured.NewsRepository
import app.worker.WorkerTracker

abstract class BardeenUnstructuredDownloadWorker<T>(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val unstructuredRepository: NewsRepository<T>
) : TrackableWorker(context, params, workerTracker) {

    /**
     * Subclasses supply the remote call here; returning null fails the work without touching the
     * repository.
     */
    abstract suspend fun fetchRemote(): T?

    override suspend fun processWork(): ListenableWorker.Result {
        val response = fetchRemote()
        return processResponse(response)
    }

    /**
     * Saves the response in the unstructured repository.
     * Fails when there is no response.
     */
    open suspend fun processResponse(response: T?): ListenableWorker.Result {
        return if (response == null) {
            ListenableWorker.Result.failure()
        } else {
            unstructuredRepository.save(response)
            ListenableWorker.Result.success()
        }
    }
}
