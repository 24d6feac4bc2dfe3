/*
 * Sends analytics events to the Kochava tracker. Event names come from string resources or
 * literals, and spaces in them are turned into underscores. Most public methods go through the
 * private sendEvent, which resolves the resource, underscores the name and an optional parameter,
 * logs in debug builds and sends. Screen, stream-start and Android Auto events build their Event
 * objects directly. The paramKeyRes methods attach a parameter only when both the key and the
 * value are non-null. The Podcast V2 methods launch sendEvent on a new coroutine, so they return
 * before the event is sent.
 */
package app.kochava

import analytics.AnalyticsConstants
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class VisionKochavaEventTrackerManager(context: Context, private val isDebugBuild: Boolean) {

    /**
     * Keeps the application context rather than the passed one, so resource lookups are not tied
     * to an activity's lifecycle.
     */
    private val applicationContext = context.applicationContext

    companion object

    fun trackLogin() = sendEvent(stringRes = AnalyticsConstants.loginEvent)

    fun trackLogout() = sendEvent(stringRes = AnalyticsConstants.logoutEvent)

    fun trackScreen(requireActivity: FragmentActivity, analyticsFragmentName: String) {
        if (isDebugBuild) {
            Logger.d("Kochava track screen %s", analyticsFragmentName)
        }
        // Spaces are replaced first, then hyphens, so "Now Playing-List" becomes
        // "Now_Playing_List".
        val event = analyticsFragmentName.toUnderscoredName().replace("-", "_")
        Event.buildWithEventType(EventType.VIEW)
            .setName(event)
            .send()
    }

    fun trackStreamStart(
        title: String,
        isStream: Boolean,
        isGeoLocationOn: Boolean,
        domain: String?,
        subRegion: String?,
        extendSession: Boolean
    ) {
        // The pair picks both the event name and the key under which the title is stored. The
        // non-stream name contains a space, which the underscoring below turns into
        // "Podcast_Play".
        val (eventName, paramName) = if (isStream) {
            "Stream_Started" to "Channel_Name"
        } else {
            "Podcast Play" to "Podcast_Name"
        }
        if (isDebugBuild) {
            Logger.d("Kochava track start stream %s", eventName)
        }

        val event = Event.buildWithEventName(eventName.toUnderscoredName())
        event.setCustomBoolValue("extend_session", extendSession)
        // Only the title is underscored; Domain and SubRegion are sent exactly as given.
        event.setCustomStringValue(paramName, title.toUnderscoredName())
        event.setCustomBoolValue("is_Geolocation_On", isGeoLocationOn)
        // Domain and SubRegion are added only when non-null; otherwise the event goes out without
        // those keys.
        domain?.let {
            event.setCustomStringValue("Domain", it)
        }
        subRegion?.let {
            event.setCustomStringValue("SubRegion", it)
        }
        event.send()
    }

    fun trackAppOpen() = sendEvent(stringRes = AnalyticsConstants.appOpenEvent)

    fun trackDevotionAudioClick() = sendEvent(stringRes = AnalyticsConstants.devotionAudioEvent)

    fun trackWordOfTheDayAudioClick() = sendEvent(stringRes = AnalyticsConstants.wordOfTheDayAudioEvent)

    fun trackAndroidAutoStart(name: String?, isStream: Boolean) {
        val (eventName, paramName) = if (isStream) {
            "Android_Auto_Stream_Started" to "Channel_Name"
        } else {
            "Android_Auto_Podcast_Play" to "Podcast_Name"
        }
        if (isDebugBuild) {
            Logger.d("Kochava track android auto start %s", eventName)
        }

        val event = Event.buildWithEventName(eventName.toUnderscoredName())
        // A null name still sends the event, just without the channel or podcast parameter.
        name?.let { event.setCustomStringValue(paramName, it.toUnderscoredName()) }
        event.send()
    }

    /**
     * The key resource is resolved and underscored here, and sendEvent underscores it again, which
     * changes nothing the second time. If either argument is null, the bare event is sent.
     */
    fun trackNamedEvent(paramKeyRes: Int?, paramValue: String?) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.namedEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.namedEvent)
        }
    }

    /**
     * Both arguments default to null, so trackStreamEvent() with no arguments sends the stream
     * event with no parameter.
     */
    fun trackStreamEvent(paramKeyRes: Int? = null, paramValue: String? = null) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.streamEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.streamEvent)
        }
    }

    fun trackVisitEvent(paramKeyRes: Int? = null, paramValue: String? = null) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.visitEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.visitEvent)
        }
    }

    fun trackPlaybackEvent(paramKeyRes: Int?, paramValue: String?) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.playbackEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.playbackEvent)
        }
    }

    fun trackQualityEvent(paramKeyRes: Int?, paramValue: String?) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.qualityEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.qualityEvent)
        }
    }

    fun trackShareEvent(paramKeyRes: Int?, paramValue: String?) {
        if (paramKeyRes != null && paramValue != null) {
            sendEvent(stringRes = AnalyticsConstants.shareEvent, param = applicationContext.getString(paramKeyRes).toUnderscoredName(), paramValue = paramValue)
        } else {
            sendEvent(stringRes = AnalyticsConstants.shareEvent)
        }
    }

    fun trackPodcastV2DownloadEvent(podcastName: String?) {
        // A fresh scope on the default dispatcher is created per call, so the event is sent
        // asynchronously and is not bound to any lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            // A null podcastName makes paramValue null, so sendEvent drops the parameter and sends
            // only the event name.
            sendEvent(stringRes = AnalyticsConstants.podcastV2DownloadEvent, param = "Podcast_Name", paramValue = podcastName?.toUnderscoredName())
        }
    }

    fun trackPodcastV2SubscribeToShowEvent(podcastName: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            sendEvent(stringRes = AnalyticsConstants.podcastV2SubscribeToShowEvent, param = "Podcast_Name", paramValue = podcastName?.toUnderscoredName())
        }
    }

    fun trackPodcastV2UnsubscribeToShowEvent(podcastName: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            sendEvent(stringRes = AnalyticsConstants.podcastV2UnsubscribeToShowEvent, param = "Podcast_Name", paramValue = podcastName?.toUnderscoredName())
        }
    }

    private fun sendEvent(
        @StringRes stringRes: Int,
        param: String? = null,
        paramValue: String? = null
    ) {
        // Same normalisation as trackScreen: "Podcast-Download Event" becomes
        // "Podcast_Download_Event".
        val event = applicationContext.getString(stringRes).toUnderscoredName().replace("-", "_")
        val kochavaEvent = Event.buildWithEventName(event)
        // Both halves are required; a key without a value, or a value without a key, is silently
        // left out.
        if (param != null && paramValue != null) {
            // The value is underscored too, so "My Show" is recorded as "My_Show".
            kochavaEvent.setCustomStringValue(param.toUnderscoredName(), paramValue.toUnderscoredName())
        }
        if (isDebugBuild) {
            // Logs param and paramValue as passed in, before underscoring, not as they were
            // attached.
            Logger.d("Kochava track event send with name %s & params: %s - %s",event,param,paramValue)
        }
        kochavaEvent.send()
    }

    /**
     * Replaces only plain spaces. Tabs, hyphens and other characters are left alone.
     */
    fun String.toUnderscoredName() = this.replace(" ", "_")
}
