package app.work

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.worker.WorkerTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * What the download and refresh code needs to run work: the [WorkManager], the network-required
 * [constraints] and the [tracker] of successful runs.
 */
class WorkSupervisor(
    val workManager: WorkManager,
    val tracker: WorkerTracker,
) {
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Suspends until the observed work reaches a finished state (succeeded, failed or cancelled)
     * and returns its last info.
     */
    suspend fun awaitWork(workInfoLiveData: LiveData<WorkInfo>): WorkInfo =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val observer = object : Observer<WorkInfo> {
                    override fun onChanged(value: WorkInfo) {
                        if (value.state.isFinished) {
                            workInfoLiveData.removeObserver(this)
                            if (continuation.isActive) continuation.resume(value)
                        }
                    }
                }
                workInfoLiveData.observeForever(observer)
                continuation.invokeOnCancellation {
                    Dispatchers.Main.dispatch(continuation.context, Runnable { workInfoLiveData.removeObserver(observer) })
                }
            }
        }

    fun cancelWork(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }
}

/**
 * Observes for the owner's lifecycle, passing on only values that are not null and differ from
 * the last one passed on.
 */
fun <T> LiveData<T>.observeWithFilter(owner: LifecycleOwner, observer: Observer<T>) {
    var last: T? = null
    observe(owner) { value ->
        if (value != null && value != last) {
            last = value
            observer.onChanged(value)
        }
    }
}
