/*
 * Wraps an Android CountDownTimer that stores the remaining time and forwards ticks and completion
 * to optional callbacks. Callers set onTick and onFinish, then call start. Cancel or finish emits
 * a null tick, then clears the timer, remaining time and both callbacks, so callbacks must be set
 * again before the next start.
 */
package app.timewindow

import android.os.CountDownTimer
import timber.log.Timber

open class Countdown() {

    private var timer: TickTimer? = null
    var remainingMillis: Long? = null
        private set
    var onTick:  ((Long?) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    companion object {
        /**
         * Shared by every instance; ticks arrive about once per second.
         */
        private var tickIntervalMs: Long = 1000
    }

    fun cancel(){
        Timber.d("Countdown: cancel")
        // A null tick lets listeners clear their display before the callbacks are dropped.
        onTick?.invoke(null)
        timer?.cancel()
        reset()
    }

    fun reset(){
        timer = null
        remainingMillis = null
        onTick = null
        onFinish = null
    }

    /**
     * Checks to see if there is time left on the ticker
     * @return boolean
     */
    fun hasRemaining(): Boolean {
        return (remainingMillis ?: 0) > 0L
    }

    open fun formatRemaining(millisUntilFinished: Long?) : String? {

        // Converts to whole seconds; e.g. 3725000 ms gives 3725, shown as 01:02:05.
        val total = (millisUntilFinished ?: 0) / 1000
        return when {
            total < 0 -> "%02d:%02d".format(total / 60, total % 60)
            total == 0L -> "00:00"
            total < 3600 -> "%02d:%02d".format(total / 60, total % 60) // Less than 1 hour
            total < 86400 -> "%02d:%02d:%02d".format(total / 3600, (total % 3600) / 60, total % 60) // Less than 1 day
            total < 2592000 -> "Days" // Less than 30 days
            total < Long.MAX_VALUE -> "Over a month" // Handle extremely large values
            else -> null
        }

    }

    fun start(millis: Long){
        // Stops any running timer so two never tick into the same state.
        timer?.cancel()
        Timber.d("Countdown: start (millis = %s)", millis)
        val timer = TickTimer(millis, tickIntervalMs)
        timer.start()
        this.timer = timer
    }

    inner class TickTimer(millisInFuture: Long, countdownInterval: Long) : CountDownTimer(millisInFuture, countdownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            onTick?.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            Timber.d("Countdown: onFinish")
            this@Countdown.onFinish?.invoke()
            onTick?.invoke(null)
            reset()

        }
    }


}
