package w9

import au.org.vision.R

/**
 * Icons of the mini player's hide-in-one button.
 */
object AppConstants {
    val hideInOneIcon: Int = R.drawable.ic_hide_in_one
    val defaultIcon: Int = R.drawable.ic_player_default
}
