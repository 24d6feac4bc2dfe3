/*
 * Fetches now-playing data in a WorkManager job and passes a non-null body to
 * nowPlayingRepository.save. The workerTracker goes to TrackableWorker, and processWork overrides
 * its method. A failed call or a null body ends in failure, not retry.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import playback.DateFormatUseCase
import app.playback.NowPlayingApi
import app.worker.WorkerTracker

import com.lormeria.bardeen.core.workmanager.TrackableWorker

class NowPlayingDownloadWorker(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    val nowPlayingApiService: NowPlayingApi,
    private val nowPlayingRepository: DateFormatUseCase,
) :
    TrackableWorker(context, params, workerTracker) {

    override suspend fun processWork(): ListenableWorker.Result {
        val result = nowPlayingApiService.fetchNowPlaying()
        // body() is read only after isSuccessful, so error responses never reach save.
        val nowPlayingResponse = if (result.isSuccessful) result.body() else null
        if (nowPlayingResponse != null) {
            nowPlayingRepository.save(nowPlayingResponse)
            return ListenableWorker.Result.success()
        }
        // Reached on an unsuccessful call or an empty body.
        return ListenableWorker.Result.failure()
    }
}
