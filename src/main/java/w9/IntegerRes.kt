package w9

import au.org.vision.R

/**
 * Integer resources of the playback notification.
 */
object IntegerRes {
    val notificationId: Int = R.integer.notificationId
}
