package app.resources

import au.org.vision.R

/**
 * Drawables of the Today screen's rows.
 */
object DrawableResources {
    val searchBarBackground: Int = R.drawable.search_bar_background
}
