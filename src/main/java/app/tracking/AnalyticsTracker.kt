/*
 * Sends events and screen views to Firebase Analytics through the T2Tracker interface. In debug
 * builds, each call is also echoed to Timber.
 */
package app.tracking

import app.analytics.AnalyticsTracker as T2Tracker
import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val crashlytics: FirebaseCrashlytics,
    val isCrashlyticsEnabled: Boolean,
    val isDebugBuild: Boolean
) : T2Tracker {

    override fun logEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)

        if (isDebugBuild) {
            Timber.d("Track event %s - %s", event, bundle)
        }
    }

    override fun logScreenView(activity: Activity, screenName: String) {
        // A screen view is logged as an ordinary SCREEN_VIEW event. The bundle carries the given
        // screen name and uses the activity's simple class name as the screen class.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            }
        )

        if (isDebugBuild) {
            Timber.d("Track screen %s", screenName)
        }
    }
}
