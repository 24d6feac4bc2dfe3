/*
 * Keeps the now-playing data fresh while its owner is resumed, by running a loop that asks the
 * tracker whether the interval has passed, enqueues a unique download worker if so, waits on it,
 * then sleeps. onResume starts the loop and onPause cancels it.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycleaware.LifecycleAware
import timber.log.Timber
import app.work.WorkSupervisor
import kotlin.time.Duration.Companion.minutes

class RefreshNowPlayingUseCase(
    private val workSupervisor: WorkSupervisor,
    private val refreshIntervalMs: Long = 30.minutes.inWholeMilliseconds,
) : LifecycleAware {

    private var refreshJob: Job? = null

    override fun onResume() {
        // Cancels any earlier loop so that repeated resumes never leave two loops running.
        onPause()
        // With Unconfined, the loop starts on the caller's thread and runs there until its first
        // suspension.
        refreshJob = CoroutineScope(Dispatchers.Unconfined).launch {
            while (true) {
                val inputData = Data.Builder().build()
                val constraints = workSupervisor.constraints
                // The worker class and empty input give the same key on every pass, so KEEP leaves
                // pending work of that name in place.
                val workName = workSupervisor.tracker.generateKey(
                    NowPlayingDownloadWorker::class.java,
                    inputData,
                )
                // The scheduler decides whether the worker is due within the refresh interval
                if (workSupervisor.tracker.hasTimeElapsed(workName, refreshIntervalMs)) {
                    try {
                        val request = OneTimeWorkRequest.Builder(NowPlayingDownloadWorker::class.java)
                            .setConstraints(constraints)
                            .setInputData(inputData)
                            .build()
                        workSupervisor.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
                        workSupervisor.workManager.getWorkInfoByIdLiveData(request.id).let {
                            workSupervisor.awaitWork(it)
                        }
                    } catch (e: Exception) {
                        // The error is logged and the loop carries on.
                        Timber.e(e, "Error running worker %s", NowPlayingDownloadWorker::class.java.simpleName)
                        WorkInfo.State.FAILED
                    }
                }
                // Checks at half the interval, so with 30 minutes the tracker is asked every 15
                // minutes.
                delay(refreshIntervalMs / 2)
            }
        }
    }

    override fun onPause() {
        refreshJob?.cancel()
    }

}
