package app.resources

import au.org.vision.R

/**
 * Strings of the search bar and of the carousels' "see all" button.
 */
object SearchStrings {
    val searchHint: Int = R.string.search_hint
    val seeAll: Int = R.string.today_see_all
    val errorMessage: Int = R.string.podcast_subscription_status
}
