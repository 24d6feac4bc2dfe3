package app.resources

import au.org.vision.R

/**
 * String resources of the Today screen: the relative date labels of the devotion cards and the
 * title of the categories carousel.
 */
object TodayResources {
    val TODAY: Int = R.string.today_date_today
    val YESTERDAY: Int = R.string.today_date_yesterday
    val CATEGORIES_TITLE: Int = R.string.today_categories_title
}
