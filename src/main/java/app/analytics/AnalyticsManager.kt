/*
 * Builds playback analytics events for live streams, podcasts and live video, and sends each one
 * to the tracker that a subclass returns from getTracker. Each method picks an event name and a
 * title key, then fills a Bundle with the sanitized title, any show name and the shared
 * geolocation, domain and subregion values before logging it. The companion keys are mutable
 * fields read at call time, so reassigning one changes the key on every later event.
 */
package app.analytics

import android.os.Bundle

abstract class AnalyticsManager {
    companion object {
        @JvmField
        var videoNameKey = "Video_Name"

        @JvmField
        var podcastNameKey = "Podcast_Name"

        @JvmField
        var domainKey = "Domain"

        @JvmField
        var subRegionKey = "SubRegion"

        @JvmField
        var geolocationKey = "is_Geolocation_On"

        const val isLiveKey = "is_Live"
    }

    abstract fun getTracker(): AnalyticsTracker

    fun addCommonParams(
        bundle: Bundle,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?
    ) {
        // Geolocation is always written, while the domain and subregion keys appear only when
        // their values are non-null.
        bundle.putBoolean(geolocationKey, isGeolocationOn)
        domain?.let { bundle.putString(domainKey, it) }
        subRegion?.let { bundle.putString(subRegionKey, it) }
    }

    /**
     * Only spaces change, so "Podcast Minute Listen" becomes "Podcast_Minute_Listen"; other
     * characters pass through unchanged.
     */
    fun String.sanitizeForAnalytics(): String = replace(" ", "_")

    @JvmName("sanitizeTextForAnalytics")
    fun sanitizeForAnalytics(text: String): String = text.sanitizeForAnalytics()

    fun trackIsPlaying(
        radioName: String,
        showName: String? = null,
        isLive: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?,
        extendSession: Boolean = false,
        eventName: String? = null
    ) {
        // A caller's eventName replaces only the default event name; the title key still follows
        // isLive.
        val (argEventName, nameArgKey) = if (isLive) {
            Pair(eventName ?: "Stream_Minute_Listen", "Channel_Name")
        } else {
            Pair(eventName ?: "Podcast Minute Listen", podcastNameKey)
        }

        val bundle = Bundle().apply {
            if (extendSession) {
                putLong("extend_session", 1L)
            }
            putString(nameArgKey, radioName.sanitizeForAnalytics())

            // A show name that is null, empty or only whitespace adds no Show_Name entry.
            if (!showName.isNullOrBlank()) {
                putString("Show_Name", showName.sanitizeForAnalytics())
            }

            addCommonParams(this, isGeolocationOn, domain, subRegion)
        }

        getTracker().logEvent(argEventName.sanitizeForAnalytics(), bundle)
    }

    fun logLiveVideoMinute(
        videoTitle: String,
        isLive: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?
    ) {
        // Non-live video logs nothing.
        if (!isLive) return

        val eventName = "Live Video Stream Minute"

        val bundle = Bundle().apply {
            putString(videoNameKey, videoTitle.sanitizeForAnalytics())
            addCommonParams(this, isGeolocationOn, domain, subRegion)
        }

        getTracker().logEvent(eventName.sanitizeForAnalytics(), bundle)
    }

    fun trackStartStream(
        title: String,
        isLive: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?,
        extendSession: Boolean = false,
        eventName: String? = null
    ) {
        // Same choice as in trackIsPlaying, but with the start-event default names.
        val (argEventName, nameArgKey) = if (isLive) {
            Pair(eventName ?: "Stream_Started", "Channel_Name")
        } else {
            Pair(eventName ?: "Podcast_Play", podcastNameKey)
        }

        val bundle = Bundle().apply {
            if (extendSession) {
                putLong("extend_session", 1L)
            }
            putString(nameArgKey, title.sanitizeForAnalytics())
            addCommonParams(this, isGeolocationOn, domain, subRegion)
        }

        getTracker().logEvent(argEventName.sanitizeForAnalytics(), bundle)
    }
}
