package app.tracking

/**
 * The name the Today cards use for the Firebase analytics event manager.
 */
typealias AnalyticsEventManager = VisionAnalyticsEventManager
