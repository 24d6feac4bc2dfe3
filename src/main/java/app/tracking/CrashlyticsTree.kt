/*
 * Acts as the LoggerTree sink that writes log lines, exceptions and a last-error key to
 * Crashlytics. Each method catches failures and reports them with android.util.Log.
 */
package app.tracking

import android.annotation.SuppressLint
import android.util.Log
import logging.LoggerTree
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree(
    val crashlytics: FirebaseCrashlytics
) : LoggerTree.Logger {

    val tag = CrashlyticsTree::class.java.simpleName

    @SuppressLint("LogNotTimber")
    override fun logPriority(priority: Int, tagName: String?, message: String) {
        // Only INFO, WARN and ERROR reach Crashlytics; DEBUG and VERBOSE are dropped, and tagName
        // is ignored.
        if (priority == Log.INFO || priority == Log.WARN || priority == Log.ERROR) {
            try {
                crashlytics.log(message)
            } catch (rte: RuntimeException) {
                // Reports through Log rather than Timber, so a Crashlytics failure is not routed
                // back into this logger.
                Log.e(tag, "Error while logging in crashlytics with $message", rte)
            }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun logThrowable(t: Throwable) {
        try {
            crashlytics.recordException(t)
        } catch (th: Throwable) {
            Log.e(tag, "Error while logging in crashlytics with exception", th)
        }
    }

    @SuppressLint("LogNotTimber")
    fun setCustomKey(key: String?, value: String?) {
        try {
            // Null key or value becomes an empty string.
            crashlytics.setCustomKey(key ?: "", value ?: "")
        } catch (th: Throwable) {
            Log.e(tag, "Error while logging in crashlytics with setKey", th)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun wtf(message: String?) {
        // Stores the message as the "lastError" custom key instead of a log line. Each call
        // overwrites the previous value.
        logLastError(message)
    }

    fun logLastError(log: String?) {
        setCustomKey("lastError", log)
    }
}
