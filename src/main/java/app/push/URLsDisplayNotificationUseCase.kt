/*
 * Supplies the URL version of DisplayNotificationUseCase: its own channel and icon and no custom
 * sound. It also turns a push's data map into a URLsPushNotificationPayload and puts the title,
 * text, expanded text and loaded image on the base builder. The id derived from the url is also
 * passed to the deeplink helper when the tap intent is built.
 */
package app.push

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.pushnotification.DisplayNotificationUseCase
import au.org.vision.R

/**
 * Shows a URL push; a tap opens [activityClass] with the url and title through
 * [deeplinkHelper]. One notification per url.
 */
class URLsDisplayNotificationUseCase(
    context: Context,
    private val deeplinkHelper: UrlDeeplinkHelper,
    private val activityClass: Class<out Activity>
) : DisplayNotificationUseCase<URLsPushNotificationPayload>(context) {

    override val smallIcon: Int = R.drawable.ic_push_notification

    override val channelName: String get() = getString(R.string.push_channel_url_name)

    override val channelId: String = "url_push_channel"

    override val soundResId: Int? = null

    /**
     * The "url_" prefix separates these ids from the "category_" ones, and two pushes that carry
     * the same url get the same id.
     */
    override fun getNotificationId(payload: URLsPushNotificationPayload): Int =
        ("url_" + payload.url).hashCode()

    override fun getOptionalNotificationId(payload: URLsPushNotificationPayload): Int? = null

    override fun parsePayload(data: Map<String, String>): URLsPushNotificationPayload? =
        URLsPushNotificationPayload.parse(data)

    override fun createContentIntent(payload: URLsPushNotificationPayload): PendingIntent =
        deeplinkHelper.createPendingIntent(this, getNotificationId(payload), payload, activityClass)

    override suspend fun buildNotification(payload: URLsPushNotificationPayload): NotificationCompat.Builder {
        return super.buildNotification(payload)
            .setContentTitle(payload.title)
            .setContentText(payload.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.bigText))
            .setLargeIcon(loadImage(payload.imgUrl))
    }
}
