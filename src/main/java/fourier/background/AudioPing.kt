package fourier.background

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This class periodically invokes a callback while the audio is playing.
 */
internal class AudioPing<T>(private val packageName: String, private val intervalMs: Long = 60_000) {
    /**
     * Written by the caller and read by the loop on Dispatchers.Default.
     */
    private var isPlaying = false
    private var callback: ((T) -> Unit)? = null
    private var playbackData: T? = null
    private var lastRequestTime: Long = 0L
    private var coroutineJob = SupervisorJob()

    /**
     * The call of this Ping is used as a forwarder to the given callback.
     */
    fun submit(data: T, callback: ((T) -> Unit)?) {
        playbackData = data
        this.callback = callback
        lastRequestTime = System.currentTimeMillis()
    }

    fun setData(data: T) {
        playbackData = data
    }

    /**
     * Set this to stop the timer when the audio stops playing for any reason.
     */
    fun setPlaying(value: Boolean) {
        // Set before a loop starts, so that its first pass already sees the playing state.
        isPlaying = value
        // Starts a loop only when none is running, so repeated true calls never stack a second
        // loop.
        if (!coroutineJob.isActive && value) {
            startPlay()
        }
        if (!value) coroutineJob.cancel()
    }

    init {
        // Cancelled up front so that the first setPlaying(true) sees an inactive job and starts
        // the loop.
        coroutineJob.cancel()
    }


    private fun startPlay() {
        // A cancelled job cannot be restarted, so each start gets a fresh one.
        coroutineJob = SupervisorJob()
        try {
            CoroutineScope(Dispatchers.Default + coroutineJob).launch {
                while (true) {
                    if (isPlaying) {
                        Timber.i("AudioPing: isPlaying (startTime %s) - %s", lastRequestTime / 1000, packageName)
                        // is playing
                        @Suppress("UNCHECKED_CAST")
                        callback?.invoke(playbackData as T)
                    } else {
                        Timber.i("AudioPing: not Playing (startTime %s) - %s", lastRequestTime / 1000, packageName)
                    }
                    // The callback fires at most once per intervalMs (60_000 ms by default), and
                    // cancellation ends the loop at this delay.
                    delay(intervalMs)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error ")
        }
    }

    companion object

    fun onDestroy() {
        Timber.i("AudioPing: onDestroy %s", packageName)
        coroutineJob.cancel()
        playbackData = null
        callback = null
    }
}
