/*
 * Turns app actions such as video plays, podcast subscriptions, content clicks and screen views
 * into named analytics events, which are sent through the injected tracker. Event names come
 * either from string resources or from literals. Each name is passed through sanitizeForAnalytics,
 * and most paths also turn dashes into underscores, before it reaches the tracker's logEvent or
 * logScreenView. Parameter Bundles are built here from single key/value resource pairs or from
 * maps of resource ids, with keys and values sanitized the same way. The podcast subscription
 * methods and the named video play methods build and log inside a new coroutine on Dispatchers.IO,
 * so those calls return before the event is logged.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsTracker
import au.org.vision.R
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the injected tracker and an application context used to resolve string resources for event
 * names and parameter keys.
 */
class VisionAnalyticsEventManager(
    context: Context, private val analyticsProvider: AnalyticsTracker
) : AnalyticsManager() {

    /**
     * Every logging call in this class goes through this override, so swapping the constructor's
     * tracker redirects all events.
     */
    override fun getTracker() = analyticsProvider

    /**
     * Keeping applicationContext rather than the given context means later resource lookups do not
     * hold on to an Activity passed in at construction.
     */
    private val applicationContext: Context = context.applicationContext

    /**
     * Called once at app start: turns on Firebase analytics collection, so the events tracked
     * from here on are sent.
     */
    fun startTracking() {
        FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(true)
    }

    /**
     * Expression body, so this returns whatever trackResourceEvent returns, which is Unit.
     */
    fun trackTwitterVideoStart(bundle: Bundle) =
        trackResourceEvent(R.string.twitter_video_start, bundle)

    fun trackWatchLiveVideoStart() {
        trackStringResourceEvent(R.string.watch_live_video_start)
    }

    /**
     * Kotlin resolves trackAutoPlay() to this overload and trackAutoPlay(null) to the nullable
     * one, which sends nothing; the same split holds for trackAutoNext.
     */
    fun trackAutoPlay() {
        trackStringResourceEvent(R.string.autoplay)
    }

    fun trackAutoNext() {
        trackStringResourceEvent(R.string.auto_next)
    }

    /**
     * @param params optional event parameters; nothing is tracked when null
     */
    fun trackPreviousNext(params: Bundle?) {
        // A null Bundle drops the event entirely rather than sending it without parameters.
        if (params != null) {
            trackResourceEvent(R.string.previous_next, params)
        }
    }

    /**
     * @param params optional event parameters; nothing is tracked when null
     */
    fun trackAutoNext(params: Bundle?) {
        if (params != null) {
            trackResourceEvent(R.string.auto_next, params)
        }
    }

    /**
     * @param params optional event parameters; nothing is tracked when null
     */
    fun trackAutoPlay(params: Bundle?) {
        if (params != null) {
            trackResourceEvent(R.string.autoplay, params)
        }
    }

    /**
     * @param params optional event parameters; nothing is tracked when null
     */
    fun trackEntitlementFailure(params: Bundle?) {
        if (params != null) {
            trackResourceEvent(R.string.entitlement_failure, params)
        }
    }

    fun trackContentDownload() {
        trackStringResourceEvent(R.string.content_download)
    }

    fun trackContentPlayed() {
        trackStringResourceEvent(R.string.content_played)
    }

    fun trackContentDeleted() {
        trackStringResourceEvent(R.string.content_deleted)
    }

    fun trackContentFavourite() {
        trackStringResourceEvent(R.string.content_favourite)
    }

    fun trackContentSearch(bundle: Bundle) {
        trackResourceEvent(R.string.content_search, bundle)
    }

    fun trackCatchUp() {
        trackStringResourceEvent(R.string.catch_up)
    }

    fun trackPodcastV2FeaturedEvent() {
        trackStringResourceEvent(R.string.podcast_featured)
    }

    fun trackPodcastV2PlayMyEpisodeEvent() {
        trackStringResourceEvent(R.string.podcast_play_my_episode)
    }

    fun trackDevotionAudioClick() {
        trackStringResourceEvent(R.string.devotion_audio_click)
    }

    fun trackWordOfTheDayAudioClick() {
        trackStringResourceEvent(R.string.word_of_the_day_audio_click)
    }

    fun trackDevotionClick(bundle: Bundle) {
        trackResourceEvent(R.string.devotion_click, bundle)
    }

    fun trackWordOfTheDayClick(bundle: Bundle) {
        trackResourceEvent(R.string.word_of_the_day_click, bundle)
    }

    fun trackReadingClick(bundle: Bundle) {
        trackResourceEvent(R.string.reading_click, bundle)
    }

    fun trackPrayerClick(bundle: Bundle) {
        trackResourceEvent(R.string.prayer_click, bundle)
    }

    fun trackPerspectiveClick(bundle: Bundle) {
        trackResourceEvent(R.string.perspective_click, bundle)
    }

    fun trackNewsClick(bundle: Bundle) {
        trackResourceEvent(R.string.news_click, bundle)
    }

    /**
     * Only dashes are replaced, so "Video-Home" becomes "Video_Home" while other characters pass
     * through unchanged.
     */
    fun toEventName(screenName: String): String = screenName.replace("-", "_")

    fun buildParamsBundle(
        context: Context, paramKeyRes: Int?, paramValueRes: Int?
    ): Bundle? {
        // Both ids must be present; if either is null the result is null and the caller logs the
        // event with no parameters.
        return if (paramKeyRes != null && paramValueRes != null) {
            Bundle().apply {
                this.putString(
                    sanitizeForAnalytics(context.getString(paramKeyRes)),
                    sanitizeForAnalytics(context.getString(paramValueRes))
                )
            }
        } else {
            null
        }
    }

    /**
     * Same result as buildBundleFromMap, under a second name.
     */
    fun createBundle(params: Map<Int, String?>): Bundle = buildBundleFromMap(params)

    fun buildBundleFromMap(params: Map<Int, String?>): Bundle {
        val bundle = Bundle()

        // Keys are string resource ids resolved through applicationContext. An entry with a null
        // value is skipped, and if two ids sanitize to the same text, the entry iterated later
        // overwrites the earlier one.
        for ((key, value) in params) {
            if (value != null) {
                bundle.putString(
                    sanitizeForAnalytics(applicationContext.getString(key)),
                    sanitizeForAnalytics(value)
                )
            }
        }

        return bundle
    }

    fun trackPodcastSubscribe(title: String?) {
        // A fresh scope is created on each call and never cancelled, so the method returns
        // immediately and the event is logged later on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val params = Bundle().apply {
                // With a null title the "Podcast_Name" key is still put, with a null value, and
                // the event is still sent.
                putString("Podcast_Name", title?.let { sanitizeForAnalytics(it) })
            }
            trackResourceEvent(R.string.podcast_subscribe, params)
        }
    }

    fun trackPodcastUnsubscribe(title: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val params = Bundle().apply {
                putString("Podcast_Name", title?.let { sanitizeForAnalytics(it) })
            }
            trackResourceEvent(R.string.podcast_unsubscribe, params)
        }
    }

    fun trackPodcastDownload(title: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val params = Bundle().apply {
                putString("Podcast_Name", title?.let { sanitizeForAnalytics(it) })
            }
            trackResourceEvent(R.string.podcast_download, params)
        }
    }

    fun trackAndroidAutoPlay(title: String?, isLive: Boolean) {
        val params = Bundle().apply {
            // Stored as a Long, not an Int or a String.
            putLong("extend_session", 1L)

        }
        // For example, isLive = true sends "Android_Auto_Stream_Started" with the title under
        // "Channel_Name", and false sends "Android_Auto_Podcast_Play" with it under
        // "Podcast_Name".
        val (event, key) = if (isLive) {
            "Android_Auto_Stream_Started" to "Channel_Name"
        } else {
            "Android_Auto_Podcast_Play" to "Podcast_Name"
        }
        params.putString(key, title?.let { sanitizeForAnalytics(it) })
        // The name is sanitized here but not passed through toEventName; neither literal contains
        // a dash.
        getTracker().logEvent(sanitizeForAnalytics(event), params)
    }

    fun trackVideoSearch() {
        // Uses the default params of null, so the event carries no parameters.
        trackEvent("Video_Search")
    }

    fun trackScreenView(requireActivity: FragmentActivity, analyticsFragmentName: String) {
        // This applies the same dash-to-underscore step as toEventName, written inline.
        val screenName = sanitizeForAnalytics(analyticsFragmentName).replace("-", "_")
        getTracker().logScreenView(requireActivity, screenName)
    }

    fun trackVideoHomeScreen(activity: Activity) {
        // The literal goes straight to logScreenView, with no sanitizing and no dash replacement.
        val fragmentName = "Video_Home"
        getTracker().logScreenView(activity, fragmentName)
    }

    fun trackVideoShowScreen(activity: Activity) {
        val fragmentName = "Video_Show"
        getTracker().logScreenView(activity, fragmentName)
    }

    fun trackFeaturedVideo(videoName: String?) {
        // Runs on a new IO-scoped coroutine, like the podcast methods above; a null videoName is
        // put as a null "Video_Name" value.
        CoroutineScope(Dispatchers.IO).launch {
            val videoParams = Bundle().apply {
                putString("Video_Name", videoName?.let { sanitizeForAnalytics(it) })
            }
            trackEvent("Videos_Featured", videoParams)
        }
    }

    fun trackAllVideosPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val videoParams = Bundle().apply {
                putString("Video_Name", videoName?.let { sanitizeForAnalytics(it) })
            }
            trackEvent("All_Videos_Video_Play", videoParams)
        }
    }


    fun trackWhileAwayVideoPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val videoParams = Bundle().apply {
                putString("Video_Name", videoName?.let { sanitizeForAnalytics(it) })
            }
            trackEvent("While_Away_Video_Play", videoParams)
        }
    }


    fun trackVideoPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val videoParams = Bundle().apply {
                putString("Video_Name", videoName?.let { sanitizeForAnalytics(it) })
            }
            trackEvent("Video_Play", videoParams)
        }
    }


    fun trackLiveVideoPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val videoParams = Bundle().apply {
                putString("Video_Name", videoName?.let { sanitizeForAnalytics(it) })
            }
            trackEvent("Live_Video_Play", videoParams)
        }
    }

    /**
     * Tracks an event by name.
     *
     * @param eventName the event name; it is sanitized and dashes become underscores
     * @param params optional parameters passed to the Analytics API
     */
    fun trackEvent(eventName: String, params: Bundle? = null) {
        // This logs the name as the caller passed it, before any sanitizing.
        Logger.debug("Tracking event before %s", eventName)
        // Sanitizing runs before the dash replacement, so any dash left in the sanitized output
        // also becomes an underscore.
        val analyticsEventName = toEventName(sanitizeForAnalytics(eventName))
        getTracker().logEvent(analyticsEventName, params)
    }

    /**
     * This is a generic StringResource event tracking
     *
     * @param stringRes the String Resource ID that IDs which event to track
     * @param paramKeyRes the String Resource ID of an optional parameter key
     * @param paramValueRes the String Resource ID of an optional parameter value;
     * the parameter is only sent when both key and value are given
     */
    fun trackStringResourceEvent(
        stringRes: Int,
        paramKeyRes: Int? = null,
        paramValueRes: Int? = null,
    ) {
        // The event name comes from the resource text, for example a resource reading "catch-up"
        // is sent as "catch_up" once sanitizing leaves the dash in place.
        val analyticsEventName = sanitizeForAnalytics(applicationContext.getString(stringRes)).replace("-",
            "_")

        // Parameters are sent only when both paramKeyRes and paramValueRes were supplied;
        // otherwise null is passed.
        getTracker().logEvent(analyticsEventName,
            buildParamsBundle(applicationContext, paramKeyRes, paramValueRes))
    }

    /**
     * This is a generic StringResource event tracking
     *
     * @param stringRes the String Resource Id that IDs which event to track
     * @param paramsMap the parameters that will be passed to Analytics
     */
    fun trackResourceEvent(stringRes: Int, paramsMap: Bundle) {
        // Uses the same name derivation as trackStringResourceEvent, but the caller's Bundle is
        // passed on as is, without its keys or values being sanitized here.
        val analyticsEventName =
            sanitizeForAnalytics(applicationContext.getString(stringRes)).replace("-", "_")
        getTracker().logEvent(analyticsEventName, paramsMap)
    }

}
