/*
 * Starts app initialization and logs whether the system restricts this app in the background.
 * AppInitializer.initialize runs in a new Default-dispatcher scope that setup does not wait for,
 * so the logging can run first.
 */
package app.setup

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import app.datastore.UserRepository
import app.init.AppInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ApplicationExtrasSetup(private val application: Application, private val userRepository: UserRepository, private val isDebugBuild: Boolean) {

    fun setup(sort: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            AppInitializer.initialize(application)
        }
        try {
            // isBackgroundRestricted exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activityManager = appContext.getSystemService(ActivityManager::class.java)
                if (activityManager != null) {
                    Timber.e("Background restriction: %s ", activityManager.isBackgroundRestricted)
                }
            }
        } catch (e: Throwable) {
            // Logging the restriction state is best effort only
        }
    }

    /**
     * Property initializers run during construction, so appContext is set before setup runs.
     */
    private val appContext = application.applicationContext
}
