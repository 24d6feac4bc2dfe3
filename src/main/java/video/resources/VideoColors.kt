package video.resources

import au.org.vision.R

/**
 * Colour resources of the video home section rows.
 */
object VideoColors {
    val sectionBackground = R.color.midnight_indigo
    val sectionGradient = R.color.max_purple_haze
    val textPrimary = R.color.white
}
