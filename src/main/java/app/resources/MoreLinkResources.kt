/*
 * Pairs each link's URL string with its analytics string by name: Res and AnalyticsRes in
 * camelCase, or url and analytics_name in snake_case. The values are resource ids, so the text
 * itself is resolved through a Context when used.
 */
package app.resources

import au.org.vision.R

/**
 * String resources of the More and Settings screens: each link's URL and analytics name, the
 * delete dialog texts and the notifications screen name.
 */
object MoreLinkResources {
    val aboutUsRes = R.string.about_us_url
    val aboutUsAnalyticsRes = R.string.about_us_analytics_name
    val contactUsRes = R.string.contact_us_url
    val contactUsAnalyticsRes = R.string.contact_us_analytics_name
    val askForPrayerRes = R.string.ask_for_prayer_url
    val askForPrayerAnalyticsRes = R.string.ask_for_prayer_analytics_name
    val findAStationRes = R.string.find_a_station_url
    val findAStationAnalyticsRes = R.string.find_a_station_analytics_name
    val reportAFaultRes = R.string.report_a_fault_url
    val reportAFaultAnalyticsRes = R.string.report_a_fault_analytics_name
    val tellUsYourStoryRes = R.string.tell_us_your_story_url
    val tellUsYourStoryAnalyticsRes = R.string.tell_us_your_story_analytics_name
    val recentlyPlayedRes = R.string.recently_played_url
    val recentlyPlayedAnalyticsRes = R.string.recently_played_analytics_name
    /**
     * The 180 pair has its own URL and analytics name, separate from the plain recently played
     * pair.
     */
    val recentlyPlayed180Res = R.string.recently_played_180_url
    val recentlyPlayed180AnalyticsRes = R.string.recently_played_180_analytics_name

    /**
     * This group uses snake_case names that match the resource names, unlike the camelCase pairs
     * above, and both kinds hold plain Int ids.
     */
    val terms_of_use_url = R.string.terms_of_use_url
    val terms_of_use_analytics_name = R.string.terms_of_use_analytics_name
    val privacy_policy_url = R.string.privacy_policy_url
    val privacy_policy_analytics_name = R.string.privacy_policy_analytics_name
    val bible_copyright_url = R.string.bible_copyright_url
    val bible_copyright_analytics_name = R.string.bible_copyright_analytics_name
    /**
     * The delete dialog's title and message ids have no URL partner.
     */
    val delete_dialog_title = R.string.delete_dialog_title
    val delete_dialog_message = R.string.delete_dialog_message

    val notificationsScreenName = R.string.notificationsScreenName
}
