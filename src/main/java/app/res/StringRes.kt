package app.res

import au.org.vision.R

/**
 * The ads id that identifies the video's ad playback state.
 */
object StringRes {
    val adsId: Int = R.string.adsId
}
