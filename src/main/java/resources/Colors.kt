package resources

import au.org.vision.R

/**
 * Text colours of the active-audio compose views.
 */
object Colors {
    val textPrimary: Int = R.color.text_primary
    val textSecondary: Int = R.color.text_secondary
}
