/*
 * Resolves notification buttons with fixed answers: always the timer-only button model, and audio
 * is never reported as playing. SMS and dial availability are delegated to the notification data's
 * listen-response check and to the layout provider.
 */
package playback

import app.notification2.AudioNotificationData
import app.playback.layout.PodNotificationLayoutProvider
import app.playback.notification.VisibleButtonsResolver
import app.playback.notification2.isListenResponse

class NotificationHandler(
) : VisibleButtonsResolver() {
    override suspend fun resolveVisibleButtons(notificationData: AudioNotificationData?): VisibleButtonsModel {
        return VisibleButtonsModel.TimerOnlyModel()
    }

    override suspend fun checkAudioPlaying(): Boolean {
        return false
    }

    override fun isSmsAvailable(notificationData: AudioNotificationData?): Boolean {
        return notificationData.isListenResponse()
    }

    override fun isDialAvailable(notificationData: AudioNotificationData?): Boolean {
        return PodNotificationLayoutProvider.isDialAvailable(notificationData)
    }
}
