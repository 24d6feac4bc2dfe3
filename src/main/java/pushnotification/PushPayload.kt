package pushnotification

/**
 * Base of every typed push payload that a PushHandler parses from an FCM data map and displays.
 */
abstract class PushPayload
