package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

abstract class PodcastNotificationBuilder {

    /**
     * Builds intent for podcast based notification.
     * The extras used by [parseDeeplink] are added by [createPendingIntent].
     */
    protected abstract fun createIntent(context: Context): Intent

    /**
     * Creates pending intent for podcast based notification.
     * Fills extras KEY_PODCAST_ID_EXTRA and TYPE_NOTIFICATION_TO_DISPLAY.
     */
    fun createPendingIntent(context: Context, requestCode: Int, payload: PodcastShowPushNotificationPayload): PendingIntent {
        val notifIntent = createIntent(context).apply {
            // With SINGLE_TOP plus CLEAR_TOP, a running instance receives the intent in
            // onNewIntent instead of being recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("TYPE_NOTIFICATION_TO_DISPLAY", "TYPE_PODCAST_NOTIFICATION")
            // A missing id is written as the -1 sentinel, which parseDeeplink reads back as no
            // deeplink.
            putExtra(KEY_PODCAST_ID_EXTRA, payload.podcastShowId ?: INVALID_VALUE_FOR_INTENT_EXTRA_KEY)
        }
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                notifIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // FLAG_UPDATE_CURRENT makes a pending intent with the same requestCode take the new
            // extras.
            PendingIntent.getActivity(context, requestCode, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Parses [PodcastShowDeeplink] from passed bundle [extras] if possible.
     * To be used to configure your launcher activity on Create or onNewIntent to react to intent from notification created by this builder.
     * @see [createPendingIntent]
     */
    fun parseDeeplink(extras: Bundle?): PodcastShowDeeplink? {
        return extras?.let {
            // getLong returns the default when the key is absent or not a Long. Because -1 means
            // absent, a real id of -1 never yields a deeplink.
            val podcastShowId = extras.getLong(KEY_PODCAST_ID_EXTRA, INVALID_VALUE_FOR_INTENT_EXTRA_KEY)
                .takeIf { it != INVALID_VALUE_FOR_INTENT_EXTRA_KEY }
            podcastShowId?.let {
                PodcastShowDeeplink(podcastShowId)
            }
        }
    }

    data class PodcastShowDeeplink(
        val podcastShowId: Long
    )

    companion object {

        private const val KEY_PODCAST_ID_EXTRA = "INTENT_EXTRA_KEY_PODCAST_ID"

        private const val INVALID_VALUE_FOR_INTENT_EXTRA_KEY = -1L

    }
}
