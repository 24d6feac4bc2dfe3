package app.defaults

import au.org.vision.R

/**
 * The default small icon of the playback notification.
 */
object NotificationDefaults {
    val iconRes: Int = R.drawable.ic_notification_default
}
