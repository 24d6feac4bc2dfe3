/*
 * Holds the resource ids of the notification channel's strings: its current id, a previous id, its
 * name and its description.
 */
package w9

import au.org.vision.R

/**
 * Strings of the playback notification channel.
 */
object StringRes {
    val notificationChannelId: Int = R.string.notificationChannelId
    val previousNotificationChannelId: Int = R.string.previousNotificationChannelId
    val notificationChannelName: Int = R.string.notificationChannelName
    val notificationChannelDescription: Int = R.string.notificationChannelDescription
}
