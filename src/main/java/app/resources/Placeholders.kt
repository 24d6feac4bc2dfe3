package app.resources

import au.org.vision.R

/**
 * Placeholder drawables shared by the screens, shown where an ad or image has not loaded.
 */
object Placeholders {
    val BASE_PLACEHOLDER_RES = R.drawable.ad_placeholder
}
