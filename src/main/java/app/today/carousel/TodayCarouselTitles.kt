package app.today.carousel

import au.org.vision.R

/**
 * Titles (string resources) of the today screen's news and perspective carousels.
 */
object TodayCarouselTitles {
    val NEWS_TITLE_RES = R.string.today_news_title
    val PERSPECTIVE_TITLE_RES = R.string.today_perspectives_title
}
