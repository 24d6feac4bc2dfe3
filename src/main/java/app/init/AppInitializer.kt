package app.init

import android.app.Application
import com.google.android.gms.ads.MobileAds
import logging.Logger

/**
 * Start-up of the third-party SDKs that may run off the main thread: the ads SDK, which the
 * banner and placeholder ads load through. A failure is logged and the app goes on without ads.
 */
object AppInitializer {

    fun initialize(application: Application) {
        try {
            MobileAds.initialize(application)
        } catch (e: Exception) {
            Logger.logException(e, "While initializing the ads SDK")
        }
    }
}
