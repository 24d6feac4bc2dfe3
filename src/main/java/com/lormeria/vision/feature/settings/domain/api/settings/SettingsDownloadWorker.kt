/*
 * Fetches settings from SettingsApi and passes a non-null response body to
 * settingsGrunt.insertData. It reports success only after that store call returns. processWork
 * wraps doAllWork, so no exception escapes the worker.
 */
package com.lormeria.vision.feature.settings.domain.api.settings

import android.content.Context
import androidx.work.WorkerParameters
import app.settings.SettingsApi
import app.settings.SettingsGrunt
import app.worker.WorkerTracker
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import logging.Logger

class SettingsDownloadWorker(
        context: Context,
        params: WorkerParameters,
        workerTracker: WorkerTracker,
        private val settingsApiService: SettingsApi,
        private val settingsGrunt: SettingsGrunt
) : TrackableWorker(context, params, workerTracker) {


    /**
     * Any exception from the fetch or the insert is logged, and the catch block yields null, which
     * the elvis operator turns into Result.failure.
     */
    override suspend fun processWork(): Result {
        return try {
            return doAllWork()
        } catch (e: Exception) {
            Logger.d(e, "While downloading listen data")
            null
        } ?: Result.failure()
    }

    suspend fun doAllWork(): Result {
        val response = settingsApiService.fetchSettings().body()

        // A null body counts as failure, and nothing is stored.
        response?.let {
            settingsGrunt.insertData(response)
            return Result.success()
        }
        return Result.failure()
    }

}
