package analytics

import au.org.vision.R

/**
 * Analytics screen names of the fragments, as string resource ids.
 */
object ScreenNames {
    val today = R.string.analytics_fragment_today
}
