/*
 * Base for showing a push payload as a system notification. Subclasses supply icon, channel,
 * sound, ids and content intent. display builds the notification on a background coroutine,
 * ensures its channel exists, posts it, and then may post a second notification from
 * createPayloadBuilder. The open methods give defaults that subclasses can extend, and loadImage
 * fetches a bitmap off the main thread for richer builders.
 */
package app.pushnotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import pushnotification.PushPayload
import util.getSoundUri

/**
 * Wraps the application context, so the handler holds no activity reference while using system
 * services.
 */
abstract class DisplayNotificationUseCase<T : PushPayload>(context: Context) :
    ContextWrapper(context.applicationContext), PushHandler<T> {

    @get:DrawableRes
    abstract val smallIcon: Int

    abstract val channelName: String

    abstract val channelId: String

    @get:RawRes
    abstract val soundResId: Int?

    abstract fun getNotificationId(payload: T): Int

    abstract fun getOptionalNotificationId(payload: T): Int?

    abstract fun createContentIntent(payload: T): PendingIntent

    override fun display(payload: T) {
        // buildNotification suspends, so building runs inside this coroutine; each call gets its
        // own scope, which nothing here cancels.
        CoroutineScope(Dispatchers.Default).launch {
            val notification = createNotification(payload)
            if (notification != null) {
                val notificationManager = NotificationManagerCompat.from(this@DisplayNotificationUseCase)
                notificationManager.notify(getNotificationId(payload), notification)

                // The extra notification is only tried after the main one was posted; when
                // getOptionalNotificationId returns null, id 0 is used, so such payloads share one
                // slot and a later one replaces an earlier one.
                val payloadNotification = createPayloadBuilder(payload)?.build()
                if (payloadNotification != null) {
                    NotificationManagerCompat.from(this@DisplayNotificationUseCase)
                        .notify(getOptionalNotificationId(payload) ?: 0, payloadNotification)
                }
            }
        }
    }

    private suspend fun createNotification(payload: T): Notification? {
        return if (payload != null) {
            val builder = buildNotification(payload)
            val notification = builder.build()
            if (notification != null) {
                // Runs after a successful build and before display posts, so on Android 8 and
                // above notify targets an existing channel.
                this.ensureChannel()
                notification
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * High priority applies on devices without channels; auto-cancel removes the notification when
     * tapped.
     */
    open suspend fun buildNotification(payload: T): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(smallIcon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(payload))
            .setAutoCancel(true)
    }

    open fun createChannel(): NotificationChannel {
        // Importance, sound and lights are fixed once a channel exists, so these settings only
        // take effect on first creation.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setAllowBubbles(true)

            // Without a sound resource the channel keeps the default notification sound.
            soundResId?.let {
                setSound(getSoundUri(this@DisplayNotificationUseCase, it),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
        }
        return channel
    }

    open fun createPayloadBuilder(payload: T) : NotificationCompat.Builder? = null

    open fun ensureChannel() {
        // Notification channels exist from Android 8 (O); below it there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java)
        // Creates the channel only when none with this id exists; a null manager skips creation.
        if (manager?.getNotificationChannel(channelId) == null) {
            Logger.log("FirebaseMessaging create channel id %s", channelId)
            val channel = createChannel()
            val manager1 = getSystemService(NotificationManager::class.java)
            manager1?.createNotificationChannel(channel)
        }
    }

    open suspend fun loadImage(imgUrl: String?): Bitmap? {
        // Picasso's get blocks, so it runs on the IO dispatcher. A null URL yields null without a
        // request, and any failure is logged and also yields null, so the notification can still
        // be shown without the image.
        return withContext(Dispatchers.IO) {
            try {
                imgUrl?.let {
                    Picasso.get()
                        .load(it)
                        .get()
                }
            } catch (e: Throwable) {
                Logger.logError(e, "While building image for push notification. Probably phone is offline.")
                null
            }
        }
    }

}
