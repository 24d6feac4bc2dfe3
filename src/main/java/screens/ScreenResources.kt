package screens

import au.org.vision.R

/**
 * String resources of screen names for analytics.
 */
object ScreenResources {
    val fragmentNameRes = R.string.more_screen_name
}
