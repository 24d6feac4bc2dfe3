package app.common

import au.org.vision.R

/**
 * The default small icon of the playback notification, used by playlist notification data.
 */
object AppConstants {
    val notificationIconRes: Int = R.drawable.ic_notification_default
}
