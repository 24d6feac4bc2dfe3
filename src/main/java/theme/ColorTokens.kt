package theme

import au.org.vision.R

/**
 * Colour resources of the show profile surfaces and their text.
 */
object ColorTokens {
    val Surface = R.color.background
    val Text = R.color.text
}
