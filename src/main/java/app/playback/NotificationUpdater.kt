/*
 * Forwards notification data to a FourierNotificationUpdater. The public open method hands its
 * arguments to a private companion helper, which calls the wrapped updater's method of the same
 * name with every argument unchanged.
 */
package app.playback

import android.content.Intent
import app.player.control.FourierNotificationUpdater

open class NotificationUpdater(private val audioPlayerAndStateBroadcaster: FourierNotificationUpdater) {

    companion object {
        /**
         * The helper takes the instance as a parameter so it can reach that instance's private
         * constructor property, which a companion object is allowed to access.
         */
        private suspend fun updateNotificationImpl(
            updater: NotificationUpdater,
            title: String?,
            subtitle: String?,
            imgUrl: String?,
            isAudioLive: Boolean?,
            intent: Intent?,
            audioUrl: String?,
            notificationIconRes: Int?
        ) {
            updater.audioPlayerAndStateBroadcaster.updateFourierNotificationData(
                title = title,
                subtitle = subtitle,
                imgUrl = imgUrl,
                isAudioLive = isAudioLive,
                intent = intent,
                audioUrl = audioUrl,
                notificationIconRes = notificationIconRes
            )
        }
    }

    /**
     * Every parameter defaults to null, so callers can name only the fields they set; what a null
     * means is left to the wrapped updater.
     */
    open suspend fun updateFourierNotificationData(
        title: String? = null,
        subtitle: String? = null,
        imgUrl: String? = null,
        isAudioLive: Boolean? = null,
        intent: Intent? = null,
        audioUrl: String? = null,
        notificationIconRes: Int? = null
    ) {
        updateNotificationImpl(this, title, subtitle, imgUrl, isAudioLive, intent, audioUrl, notificationIconRes)
    }
}
