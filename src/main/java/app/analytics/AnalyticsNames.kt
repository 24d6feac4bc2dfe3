package app.analytics

import au.org.vision.R

/**
 * Analytics names (string resources) of the today screen's Word of the Day cards.
 */
object AnalyticsNames {
    val wordOfTheDay = R.string.analytics_fragment_wotd_articale
    val wordOfTheDay180 = R.string.analytics_fragment_180wotd_articale
}
