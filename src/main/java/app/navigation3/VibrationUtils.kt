/*
 * Adds a one-shot vibration to any Context, lasting 20 ms at default amplitude unless a duration
 * is given.
 */
package app.navigation3

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import logging.Logger

fun Context.vibrate(duration: Long = 20) {
    try {
        // If no Vibrator service is found, the safe call yields null and nothing happens.
        ContextCompat.getSystemService(this, Vibrator::class.java)
            ?.vibrate(
                VibrationEffect.createOneShot(
                    duration,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
    } catch (e: SecurityException) {
        // A missing VIBRATE permission surfaces as SecurityException; it and any other Exception
        // are logged, not rethrown.
        Logger.log(e, "While calling 'vibrate' (1). Check manifest permissions for '${android.Manifest.permission.VIBRATE}'")
    } catch (e: Exception) {
        Logger.log(e, "While calling 'vibrate' (2). Unknown error.")
    }
}
