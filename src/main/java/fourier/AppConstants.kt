package fourier

import au.org.vision.R

/**
 * Small icon of the video screen's playback notification.
 */
object AppConstants {
    val NOTIFICATION_ICON: Int = R.drawable.ic_notification_default
}
