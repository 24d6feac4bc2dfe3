/*
 * Turns incoming push data into a typed payload and hands it to the matching display use case.
 * parsePayload tries each parser in turn. display then dispatches on the payload's runtime type,
 * and any other PushPayload subtype is ignored.
 */
package app.push

import app.notification.BaseNotificationChannel
import app.notification.PodcastShowPushNotificationPayload
import app.pushnotification.PushHandler
import pushnotification.PushPayload

class PushNotificationRouter(
    private val podcastNotificationUseCase: BaseNotificationChannel,
    private val categoryDisplayNotificationUseCase: CategoryDisplayNotificationUseCase,
    private val urLsDisplayNotificationUseCase: URLsDisplayNotificationUseCase
) : PushHandler<PushPayload> {
    override fun parsePayload(data: Map<String, String>): PushPayload? {
        val podcastPayload = PodcastShowPushNotificationPayload.parse(data)
        val categoryPayload = CategoryPushNotificationPayload.parse(data)
        val urlsPayload = URLsPushNotificationPayload.parse(data)

        // Order decides overlaps: podcast wins first, then category, then URL. If the podcast
        // parser returns null, data holding both "topicId" and "url" becomes a category payload.
        return podcastPayload ?: categoryPayload ?: urlsPayload
    }

    override fun display(payload: PushPayload) {
        when (payload) {
            is PodcastShowPushNotificationPayload -> podcastNotificationUseCase.display(payload)
            is CategoryPushNotificationPayload -> categoryDisplayNotificationUseCase.display(payload)
            is URLsPushNotificationPayload -> urLsDisplayNotificationUseCase.display(payload)
        }
    }
}
