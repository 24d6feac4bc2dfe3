/*
 * Gathers the string resource ids used as analytics event names in one object; each value is an
 * Int from the generated R class, so it must be resolved through Resources.getString to get the
 * text.
 */
package analytics

import au.org.vision.R

/**
 * String resources of the analytics event names (Kochava events).
 */
object AnalyticsConstants {
    val loginEvent = R.string.loginEvent
    val logoutEvent = R.string.logoutEvent
    val appOpenEvent = R.string.appOpenEvent
    val namedEvent = R.string.namedEvent
    val streamEvent = R.string.streamEvent
    val visitEvent = R.string.visitEvent
    val playbackEvent = R.string.playbackEvent
    val qualityEvent = R.string.qualityEvent
    val shareEvent = R.string.shareEvent
    val podcastV2DownloadEvent = R.string.podcastV2DownloadEvent
    val podcastV2SubscribeToShowEvent = R.string.podcastV2SubscribeToShowEvent
    val podcastV2UnsubscribeToShowEvent = R.string.podcastV2UnsubscribeToShowEvent
    val devotionAudioEvent = R.string.devotionAudioEvent
    val wordOfTheDayAudioEvent = R.string.wordOfTheDayAudioEvent
    /**
     * These two point at resources prefixed analytics_fragment, unlike the event ids above.
     */
    val fragment_bible_book_picker = R.string.analytics_fragment_bible_book_picker
    val SUBSCRIPTION_LABEL = R.string.analytics_fragment_podcast_subscription
}
