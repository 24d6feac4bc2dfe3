package drawables

import au.org.vision.R

/**
 * Play/pause icons of the cast control buttons.
 */
object AppConstants {
    val playingLiveIcon: Int = R.drawable.ic_stop
    val playingIcon: Int = R.drawable.ic_pause
    val pausedIcon: Int = R.drawable.ic_play
}
