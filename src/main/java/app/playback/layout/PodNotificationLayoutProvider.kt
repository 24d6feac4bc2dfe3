package app.playback.layout

import app.notification2.AudioNotificationData
import app.playback.notification2.unwrapListenResponse

/**
 * Which contact buttons the playing item's layout can offer.
 */
object PodNotificationLayoutProvider {

    /**
     * Dialling is offered only for a live listen stream that has a phone number.
     */
    fun isDialAvailable(notificationData: AudioNotificationData?): Boolean =
        !notificationData.unwrapListenResponse()?.phone.isNullOrBlank()
}
