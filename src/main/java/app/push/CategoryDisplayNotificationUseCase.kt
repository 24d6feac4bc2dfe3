/*
 * Supplies the category version of DisplayNotificationUseCase: the channel, the icon and no custom
 * sound. It also turns a push's data map into a CategoryPushNotificationPayload and adds the
 * title, text, expanded text, loaded image and tap intent on top of the base builder. The
 * notification id comes from the category id, and the same id is handed to the deeplink helper
 * when the pending intent is built.
 */
package app.push

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.pushnotification.DisplayNotificationUseCase
import au.org.vision.R

/**
 * Shows a category (topic) push; a tap opens [activityClass] on that category through
 * [deeplinkHelper]. One notification per category id.
 */
class CategoryDisplayNotificationUseCase(
    context: Context,
    private val deeplinkHelper: CategoryDeeplinkHelper,
    private val activityClass: Class<out Activity>
) : DisplayNotificationUseCase<CategoryPushNotificationPayload>(context) {

    override val smallIcon: Int = R.drawable.ic_push_notification

    override val channelName: String get() = getString(R.string.push_channel_category_name)

    override val channelId: String = "category_push_channel"

    override val soundResId: Int? = null

    /**
     * The "category_" prefix separates these ids from the "url_" keys of URL pushes that carry the
     * same text. For example, category id news hashes "category_news", so a second push for news
     * gets the same id as the first.
     */
    override fun getNotificationId(payload: CategoryPushNotificationPayload): Int =
        ("category_" + payload.categoryId).hashCode()

    override fun getOptionalNotificationId(payload: CategoryPushNotificationPayload): Int? = null

    override fun parsePayload(data: Map<String, String>): CategoryPushNotificationPayload? =
        CategoryPushNotificationPayload.parse(data)

    override fun createContentIntent(payload: CategoryPushNotificationPayload): PendingIntent =
        deeplinkHelper.createPendingIntent(this, getNotificationId(payload), payload, activityClass)

    override suspend fun buildNotification(payload: CategoryPushNotificationPayload): NotificationCompat.Builder {
        return super.buildNotification(payload)
            .setContentTitle(payload.title)
            .setContentText(payload.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.bigText))
            .setLargeIcon(loadImage(payload.imgUrl))
    }
}
