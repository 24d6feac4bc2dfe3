package app.resources

import au.org.vision.R

/**
 * View ids of the podcast list rows, pointing at the app's resources.
 */
object ViewIds {
    // show_header
    val showImage = R.id.show_image
    val subscribeButton = R.id.subscribe_button
    val unsubscribeButton = R.id.unsubscribe_button
    val showTitle = R.id.show_title
    val showSubtitle = R.id.show_subtitle
    val showTime = R.id.show_time
    val showDescription = R.id.show_description
}
