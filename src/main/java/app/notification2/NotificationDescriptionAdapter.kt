/*
 * Supplies ExoPlayer's PlayerNotificationManager with the title, text, content intent and large
 * icon of the current AudioNotificationData. setData stores the data and builds a PendingIntent
 * from the data's intent or the app's launch intent. It also starts a bitmap load when the image
 * URL changes. updateData rebuilds the data from the current one and passes it through setData.
 * Loads that finish for an outdated URL are dropped, and a loaded icon reaches the notification
 * through the callback on the main thread.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.DrawableRes
import app.helper.UiCoroutines
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class NotificationDescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

    private var currentData: AudioNotificationData? = null
    private var bitmap: Bitmap? = null
    private var pendingIntent: PendingIntent? = null
    private var appContext: Context? = null

    /**
     * Returns the cached bitmap, or null while a load runs; the callback receives the image when
     * it arrives.
     */
    fun getOrLoadBitmap(callback: PlayerNotificationManager.BitmapCallback? = null): Bitmap? {
        return bitmap ?: loadBitmapAsync(callback)
    }

    private fun getLaunchIntent(context: Context): Intent? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    fun setData(context: Context, data: AudioNotificationData?) {
        val prevData = currentData
        // Kept so updateData can call setData without a context; updateData does nothing before
        // the first setData.
        appContext = context.applicationContext
        currentData = data
        val intent = data?.intent ?: getLaunchIntent(context)
        pendingIntent = intent?.let {
            // From Android 12 on, a PendingIntent must state its mutability explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The request code is the same on every call, so FLAG_CANCEL_CURRENT cancels and
                // replaces a matching earlier PendingIntent.
                PendingIntent.getActivity(
                    context, 123, it,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context, 123, it,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
        }
        //get bitmap
        if (prevData?.imgUrl != data?.imgUrl) {
            // Clears the old image so getCurrentLargeIcon returns null until the new one loads.
            // This load passes no callback, so the image appears only when the notification asks
            // again.
            bitmap = null
            loadBitmapAsync()
        }
    }

    fun updateData(
        title: String? = null,
        subtitle: String? = null,
        imgUrl: String? = null,
        isAudioLive: Boolean? = null,
        intent: Intent? = null,
        audioUrl: String? = null,
        @DrawableRes notificationIconRes: Int? = null,
        isAudioGaia: Boolean? = null,
    ) {
        // Arguments left null keep the current values, except audioUrl, which becomes empty. The
        // result is always a streaming item, so a playlist is flattened to its current item's
        // fields without extra or pre-roll.
        val newData = currentData?.let { curData ->
            AudioNotificationDataStreaming(
                title = title ?: curData.title,
                subtitle = subtitle ?: curData.subtitle,
                imgUrl = imgUrl ?: curData.imgUrl,
                isAudioLive = isAudioLive ?: curData.isAudioLive,
                notificationIconRes = notificationIconRes ?: curData.notificationIconRes,
                intent = intent ?: curData.intent,
                duration = curData.duration,
                audioUrl = audioUrl ?: "",
                isAudioGaia = isAudioGaia ?: curData.isAudioGaia
            )
        }
        newData?.let { d -> appContext?.let { setData(it, d) } }
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? = pendingIntent

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        return getOrLoadBitmap(callback)
    }

    override fun getCurrentContentText(player: Player): String? {
        return currentData?.subtitle
    }

    override fun getCurrentContentTitle(player: Player): String {
        return currentData?.title ?: ""
    }

    private fun loadBitmapAsync(callback: PlayerNotificationManager.BitmapCallback? = null): Bitmap? {
        val url = currentData?.imgUrl
        app.notification2.loadBitmapAsync(url) load@{ loaded ->
            if (url != currentData?.imgUrl) return@load
            bitmap = loaded
            bitmap?.let {
                UiCoroutines.launchOnMain {
                    callback?.onBitmap(it)
                }
            }
        }

        // Always null; the image arrives later through the bitmap field and the callback.
        return null
    }

}
