package app.kochava

/**
 * The name the app's screens, services and Koin modules use for the Kochava event tracker.
 */
typealias KochavaEventTracker = VisionKochavaEventTrackerManager
