package app.pushnotification

import pushnotification.PushPayload

/**
 * A push payload shown as a notification: its texts, image and a key that tells its
 * notifications apart.
 */
abstract class PushNotificationPayload : PushPayload() {
    abstract val title: String?
    abstract val text: String?
    abstract val bigText: String?
    abstract val imgUrl: String?
    abstract val key: String
}
