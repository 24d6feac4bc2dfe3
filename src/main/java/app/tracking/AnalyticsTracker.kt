package app.tracking

import analytics.T2Tracker
import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import pm.g_2
import xv.a_2

class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val crashlytics: g_2,
    val isCrashlyticsEnabled: Boolean,
    val isDebugBuild: Boolean
) : T2Tracker {

    override fun logEvent(event: String, bundle: Bundle?) {
        // Every event goes to Firebase. A debug build only adds a local log line.
        firebaseAnalytics.logEvent(event, bundle)

        if (isDebugBuild) {
            a_2.a("Track event %s - %s", event, bundle)
        }
    }

    override fun logScreenView(activity: Activity, screenName: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            nm.a_2().apply {
                b(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                // The screen class is the activity's simple class name, without its package.
                b(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            }.a()
        )

        if (isDebugBuild) {
            a_2.a("Track screen %s", screenName)
        }
    }
}
