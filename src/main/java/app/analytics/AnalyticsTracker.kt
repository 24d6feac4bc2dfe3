/*
 * Sink that records screen views and named events with optional Bundle parameters.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle

interface AnalyticsTracker {
    fun logScreenView(activity: Activity, screenName: String)

    fun logEvent(eventName: String, params: Bundle?)
}
