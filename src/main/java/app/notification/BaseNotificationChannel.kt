package app.notification

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.pushnotification.DisplayNotificationUseCase
import au.org.vision.R

/**
 * Shows a podcast-show push: title, text (expandable), the pushed image, and a tap that opens
 * the app on that show through [notificationBuilder]. One notification per payload key, so a
 * newer push for the same show replaces the older one.
 */
open class BaseNotificationChannel(
    context: Context,
    private val notificationBuilder: PodcastNotificationBuilder
) : DisplayNotificationUseCase<PodcastShowPushNotificationPayload>(context) {

    override val smallIcon: Int = R.drawable.ic_push_notification

    override val channelName: String get() = getString(R.string.push_channel_podcast_name)

    override val channelId: String = "podcast_push_channel"

    override val soundResId: Int? = null

    override fun getNotificationId(payload: PodcastShowPushNotificationPayload): Int = payload.key.hashCode()

    override fun getOptionalNotificationId(payload: PodcastShowPushNotificationPayload): Int? = null

    override fun parsePayload(data: Map<String, String>): PodcastShowPushNotificationPayload? =
        PodcastShowPushNotificationPayload.parse(data)

    override fun createContentIntent(payload: PodcastShowPushNotificationPayload): PendingIntent =
        notificationBuilder.createPendingIntent(this, getNotificationId(payload), payload)

    override suspend fun buildNotification(payload: PodcastShowPushNotificationPayload): NotificationCompat.Builder {
        return super.buildNotification(payload)
            .setContentTitle(payload.title)
            .setContentText(payload.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.bigText))
            .setLargeIcon(loadImage(payload.imgUrl))
    }
}
