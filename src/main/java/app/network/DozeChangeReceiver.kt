/*
 * Logs power and connectivity state each time the device's idle mode changes, then runs an
 * internet probe in the background and logs its result.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import app.helper.NetworkChecker
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DozeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val networkChecker = NetworkChecker(context)
        val connected = networkChecker.isConnected()
        val systemService =
            context.getSystemService(PowerManager::class.java)
        val deviceIdleMode = systemService.isDeviceIdleMode
        val powerSaveMode = systemService.isPowerSaveMode
        // On API levels below 33 the light-idle flag is reported as false without querying
        // PowerManager.
        val isDeviceLightIdleMode = Build.VERSION.SDK_INT >= 33 && systemService.isDeviceLightIdleMode
        val interactive = systemService.isInteractive
        val sustainedPerformanceModeSupported = systemService.isSustainedPerformanceModeSupported
        Logger.error(
            "FourierPlayerService deviceidle=%s - %s - %s - %s - %s",
            deviceIdleMode,
            powerSaveMode,
            isDeviceLightIdleMode,
            interactive,
            sustainedPerformanceModeSupported
        )
        Logger.error("Doze change detected: internet=%s", connected)

        // The probe runs on the Default dispatcher in a new scope, so onReceive returns without
        // waiting and the status appears in a later log line.
        CoroutineScope(Dispatchers.Default).launch {
            val status = networkChecker.probeInternet()

            Logger.error("Doze change detected: internet status=%s", status)
        }
    }
}
