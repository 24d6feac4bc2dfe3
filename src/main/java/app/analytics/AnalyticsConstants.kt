package app.analytics

import au.org.vision.R

/**
 * Analytics names of the home cards (CardModel.analyticsName) and the parameter names of their
 * events, as string resource ids.
 */
object AnalyticsConstants {
    // card types
    val EvvaNorType = R.string.analytics_type_live_video
    val DevotionType = R.string.analytics_type_devotion
    val WordOfTheDayType = R.string.analytics_type_word_of_the_day
    val ReadingType = R.string.analytics_type_reading
    val PrayerType = R.string.analytics_type_prayer

    // event parameters
    val TitleParam = R.string.analytics_param_title
    val PerspectiveTitleParam = R.string.analytics_param_perspective_title
    val NewsTitleParam = R.string.analytics_param_news_title

    // screen names
    val bibleBookLayout = R.string.analytics_fragment_bible_book
    val todayVisionScreenName = R.string.analytics_fragment_today_vision
    val todayVision180ScreenName = R.string.analytics_fragment_today_vision_180
    val defaultScreenName = R.string.analytics_fragment_the_word
    val primaryCategoryScreenName = R.string.analytics_fragment_bible_list_memorization
    val secondaryCategoryScreenName = R.string.analytics_fragment_bible_list_souldfood
    val BIBLE_HOME = R.string.analytics_fragment_bible_home
    val screen_name_news_article = R.string.analytics_screen_name_news_article

    // analytics names of the Bible home cards' articles
    val memorizationAnalyticsName = R.string.analytics_fragment_bible_verse_of_the_week_article
    val soulFoodAnalyticsName = R.string.analytics_fragment_bible_bible_in_a_year_article
}
