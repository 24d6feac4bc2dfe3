package theme

import au.org.vision.R

/**
 * Colour resources of the carousel rows: their background, header text and "See All" accent.
 */
object ThemeColors {
    val background = R.color.background
    val textPrimary = R.color.text_primary
    val accent = R.color.accent
}
