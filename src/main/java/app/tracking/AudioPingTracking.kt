package app.tracking

/**
 * Logs one audio ping, which the player sends once a minute while audio plays, as the
 * minute-listen event of [app.analytics.AnalyticsManager.trackIsPlaying]. The ping knows nothing
 * of geolocation, domain or sub-region, so those go unset; isTts, contentId, referrer and isAudio
 * have no parameter in that event.
 */
fun VisionAnalyticsEventManager.logAudioPing(
    resourceName: String,
    isLiveStream: Boolean,
    isTts: Boolean,
    contentId: String?,
    referrer: String?,
    isAudio: Boolean,
) {
    trackIsPlaying(
        radioName = resourceName,
        isLive = isLiveStream,
        isGeolocationOn = false,
        domain = null,
        subRegion = null,
    )
}
