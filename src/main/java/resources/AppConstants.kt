package resources

import au.org.vision.R

/**
 * Small icon of the player service's foreground notification.
 */
object AppConstants {
    val notificationIcon: Int = R.drawable.ic_notification_default
}
