/*
 * Schedules five one-off WorkManager download jobs, one each for podcasts, settings, today, video
 * and bible content, started by the four Callback overrides and by downloadBible. Each entry point
 * launches a coroutine on the IO dispatcher and asks workSupervisor.tracker for a key built from
 * the worker class and empty input data. It skips the run when hasTimeElapsed reports that the
 * job's window has not passed. Otherwise it enqueues the request as unique work under that key and
 * hands the request's WorkInfo LiveData to workSupervisor.awaitWork. The supervisor's tracker,
 * constraints and workManager are the only state these methods share.
 */
package app.download

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import callback.Callback
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.vision.feature.bible.domain.persistence.BibleDownloadWorker
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.lormeria.vision.feature.settings.domain.api.settings.SettingsDownloadWorker
import com.lormeria.vision.feature.today.domain.today.TodayDownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.work.WorkSupervisor

class DownloadScheduler(
    val workSupervisor: WorkSupervisor
) : Callback {

    // 30 days
    private val maxAgeMillis = 2_592_000_000L

    /**
     * Runs the podcasts worker at most once per 300,000 ms window, which is five minutes.
     */
    override fun onPrimaryAction() {
        // A new scope is created on each call and not kept, so the method returns at once and
        // nothing here can cancel the launched job.
        CoroutineScope(Dispatchers.IO).launch {
            val supervisor = workSupervisor
            val data = Data.Builder().build()
            val networkRequiredConstraint = supervisor.constraints
            // The same key serves as the tracker's entry and as the unique-work name, so the time
            // check and WorkManager's deduplication refer to the same job.
            val tag = supervisor.tracker.generateKey(PodcastsV2DownloadWorker::class.java, data)
            // Only schedule the worker once the delay since its last run has passed
            val isExpiredAtTime = supervisor.tracker.hasTimeElapsed(tag, maxAgeMillis = 300_000L)
            // return@launch ends only this coroutine, so a skipped run neither enqueues work nor
            // logs anything.
            if (!isExpiredAtTime) return@launch
            // The time check above sits outside this try, so an exception from the tracker is not
            // caught by this handler.
            try {
                // The request carries the supervisor's constraints, so WorkManager can hold it
                // until they are met, even after awaitWork has been reached.
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(PodcastsV2DownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(data)
                    .build()

                // With KEEP, if unfinished work already exists under this name, WorkManager keeps
                // it and drops this new request instead of replacing it.
                supervisor.workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)

                val workInfoLiveData: LiveData<WorkInfo> = supervisor.workManager.getWorkInfoByIdLiveData(workRequest.id)
                supervisor.awaitWork(workInfoLiveData = workInfoLiveData)

            } catch (exception: Exception) {
                // Failures in building, enqueuing or awaiting are logged at debug level with the
                // worker's simple name and are not rethrown, so the caller never learns of them.
                Logger.d(exception, "Error running worker %s", PodcastsV2DownloadWorker::class.java.simpleName)
            }
        }
    }

    /**
     * Runs the settings worker with a 60,000 ms window, one minute, the shortest window in this
     * class.
     */
    override fun onSecondaryAction() {
        CoroutineScope(Dispatchers.IO).launch {
            val supervisor = workSupervisor
            val data = Data.Builder().build()
            val networkRequiredConstraint = supervisor.constraints

            val tag = supervisor.tracker.generateKey(SettingsDownloadWorker::class.java, data)
            // The window is passed per call, so changing it here affects only the settings job.
            val isExpiredAtTime = supervisor.tracker.hasTimeElapsed(tag, maxAgeMillis = 60_000L)
            if (!isExpiredAtTime) return@launch


            try {
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SettingsDownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(data)
                    .build()

                supervisor.workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)

                val workInfoLiveData: LiveData<WorkInfo> = supervisor.workManager.getWorkInfoByIdLiveData(workRequest.id)
                supervisor.awaitWork(workInfoLiveData = workInfoLiveData)

            } catch (exception: Exception) {
                Logger.d(exception, "Error running worker %s", SettingsDownloadWorker::class.java.simpleName)
            }
        }
    }

    /**
     * Runs the today worker with the same five-minute window as the podcasts and video jobs.
     */
    override fun onCancel() {
        CoroutineScope(Dispatchers.IO).launch {
            val supervisor = workSupervisor
            val data = Data.Builder().build()
            val networkRequiredConstraint = supervisor.constraints
            val tag = supervisor.tracker.generateKey(TodayDownloadWorker::class.java, data)
            val isExpiredAtTime = supervisor.tracker.hasTimeElapsed(tag, maxAgeMillis = 300_000L)
            if (!isExpiredAtTime) return@launch

            try {
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(TodayDownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(data)
                    .build()

                supervisor.workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)

                val workInfoLiveData: LiveData<WorkInfo> = supervisor.workManager.getWorkInfoByIdLiveData(workRequest.id)
                supervisor.awaitWork(workInfoLiveData = workInfoLiveData)

            } catch (exception: Exception) {
                Logger.d(exception, "Error running worker %s", TodayDownloadWorker::class.java.simpleName)
            }
        }
    }

    /**
     * Runs the video worker, keyed and rate-limited the same way as the other callback-triggered
     * jobs.
     */
    override fun onDismiss() {
        CoroutineScope(Dispatchers.IO).launch {
            val supervisor = workSupervisor
            val data = Data.Builder().build()
            val networkRequiredConstraint = supervisor.constraints
            val tag = supervisor.tracker.generateKey(VideoDownloadWorker::class.java, data)
            val isExpiredAtTime = supervisor.tracker.hasTimeElapsed(tag, maxAgeMillis = 300_000L)
            if (!isExpiredAtTime) return@launch

            try {

                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(VideoDownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(data)
                    .build()

                supervisor.workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
                val workInfoLiveData: LiveData<WorkInfo> = supervisor.workManager.getWorkInfoByIdLiveData(workRequest.id)
                supervisor.awaitWork(workInfoLiveData = workInfoLiveData)

            } catch (exception: Exception) {
                Logger.d(exception, "Error running worker %s", VideoDownloadWorker::class.java.simpleName)
            }
        }
    }

    /**
     * The online bible (sitemap and chapters), at most once within [maxAgeMillis] of its last
     * successful run.
     */
    fun downloadBible() {
        // The only method that uses the maxAgeMillis field, so its window is 2,592,000,000 ms
        // instead of the per-call literals above.
        CoroutineScope(Dispatchers.IO).launch {
            val supervisor = workSupervisor
            val data = Data.Builder().build()
            val tag = supervisor.tracker.generateKey(BibleDownloadWorker::class.java, data)
            // Same skip rule as the callbacks, written inline with the 30-day field as the window.
            if (!supervisor.tracker.hasTimeElapsed(tag, maxAgeMillis = maxAgeMillis)) return@launch
            try {
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(BibleDownloadWorker::class.java)
                    .setConstraints(supervisor.constraints)
                    .setInputData(data)
                    .build()
                supervisor.workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
                // The LiveData is looked up by this request's id, so it follows the new request
                // and not any earlier job kept under the same name.
                supervisor.awaitWork(workInfoLiveData = supervisor.workManager.getWorkInfoByIdLiveData(workRequest.id))
            } catch (exception: Exception) {
                // Errors are logged and swallowed, as in the callback methods.
                Logger.d(exception, "Error running worker %s", BibleDownloadWorker::class.java.simpleName)
            }
        }
    }
}
