/*
 * Builds and drives a media-style player notification through ExoPlayer's
 * PlayerNotificationManager. start creates one manager lazily, pushes the audio data into the
 * shared description adapter, attaches the player on the main thread and chooses which buttons
 * appear. updateFourierNotificationData later rewrites the adapter data and invalidates, so the
 * notification is rebuilt from it. clearNotification detaches the player but keeps the manager for
 * reuse. The companion object handles channel setup, which removes an older channel id first, and
 * supplies the id and integer lookups the builder uses.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import kotlinx.coroutines.delay
import w9.IntegerRes
import w9.StringRes
import logging.Logger
import app.helper.UiCoroutines

/*
    the following is all about media notification
 */

class FourierNotificationManager {

    private var notification: PlayerNotificationManager? = null
    /**
     * Single adapter instance handed to the builder and also changed by start and
     * updateFourierNotificationData, which is how a new title, image and intent reach the
     * notification.
     */
    private val notificationHelper = NotificationDescriptionAdapter()
    private val listener = NotificationListener()

    /**
     * Set true on each start call; the private setter means only this class can change it.
     */
    var started = false
        private set

    fun start(
        context: Context,
        player: ExoPlayer,
        sessionToken: MediaSessionCompat.Token,
        audioData: AudioNotificationData?
    ) {

        val appContext = context.applicationContext

        started = true

        // 1. Create PlayerNotificationManager once, so no earlier manager stays attached to the player
        if (notification == null) notification = createNotification(appContext)

        // 2. Update notification adapter data
        notificationHelper.setData(appContext, audioData)

        // Every call below applies to the same manager, so a second start reconfigures the
        // existing notification; when audioData is null, the small icon and the next, previous and
        // stop settings keep whatever values they already had.
        notification?.run {

            // 4. Attach player

            UiCoroutines.launchOnMain {
                // Only the player attach is posted to the main thread, where
                // PlayerNotificationManager expects it; the setters after it run at once on the
                // caller's thread, so they can take effect before the player is attached.
                setPlayer(player)
            }

            // 6. Media session integration (CRITICAL)
            setMediaSessionToken(sessionToken)

            // 7. Notification behavior configuration
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // 8. Control buttons
            setUsePlayPauseActions(true)
            // Rewind and fast-forward appear only when audioData exists and isPlaceholder is true;
            // a null audioData gives false for both.
            setUseRewindAction(audioData?.isPlaceholder ?: false)
            setUseFastForwardAction(audioData?.isPlaceholder ?: false)

            if (audioData != null) {
                // 9. Icons
                setSmallIcon(audioData.notificationIconRes)

                // 10. Live restrictions
                if (audioData.isAudioLive) {
                    // Live audio hides next, previous and stop; non-live audio shows all three.
                    setUseNextAction(false)
                    setUsePreviousAction(false)
                    setUseStopAction(false)
                } else {
                    setUseNextAction(true)
                    setUsePreviousAction(true)
                    setUseStopAction(true)
                }
            }
        }
    }


    fun createNotification(context: Context): PlayerNotificationManager {

        // The channel name and description resources let the builder register a channel under
        // getChannelId if none exists yet; the integer from getSmallIconRes fills the builder's
        // notification-id argument.
        val builder = PlayerNotificationManager.Builder(
            context,
            ChannelHelper.getSmallIconRes(context),
            ChannelHelper.getChannelId(context)
        )
            .setChannelNameResourceId(StringRes.notificationChannelName)
            .setChannelDescriptionResourceId(StringRes.notificationChannelDescription)
            .setMediaDescriptionAdapter(notificationHelper)

        builder.setNotificationListener(listener)

        return builder.build()

    }

    suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?
    ) {
        notificationHelper.updateData(
            title,
            subtitle,
            imgUrl,
            isAudioLive,
            intent,
            audioUrl,
            notificationIconRes
        )

        // Waits half a second after the adapter update before invalidating; invalidate makes the
        // manager rebuild the notification from the adapter, and does nothing before the first
        // start because notification is still null then.
        delay(500)
        notification?.invalidate()
    }

    fun clearNotification() {
        UiCoroutines.launchOnMain {
            // Detaching the player makes the manager remove its notification; the manager itself
            // is kept, so the next start reuses it.
            notification?.setPlayer(null)
        }
    }

    /**
     * Only forwards posts to the default handler and logs cancellations, so neither event starts
     * or stops anything here.
     */
    class NotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int, notification: Notification, ongoing: Boolean
        ) {
            super.onNotificationPosted(notificationId, notification, ongoing)
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            Logger.log("TTest onNotificationCancelled")
        }
    }

    companion object ChannelHelper {

        fun createChannel(context: Context) {
            // Removes the channel stored under previousNotificationChannelId before creating the
            // current one with low importance, so repeated calls leave only the current channel.
            deleteChannel(context)
            NotificationUtil.createNotificationChannel(
                context.applicationContext,
                getChannelId(context),
                StringRes.notificationChannelName,
                StringRes.notificationChannelDescription,
                NotificationUtil.IMPORTANCE_LOW
            )
        }

        fun deleteChannel(context: Context) {
            // Any exception while deleting is logged and swallowed, so createChannel still goes on
            // to create the new channel.
            try {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).deleteNotificationChannel(
                    context.getString(StringRes.previousNotificationChannelId)
                )
            } catch (e: Exception) {
                Logger.d(e, "While deleting previous notification channel")
            }
        }

        fun getChannelId(context: Context) = context.getString(StringRes.notificationChannelId)

        fun getSmallIconRes(context: Context) =
            context.resources.getInteger(IntegerRes.notificationId)
    }
}
