/*
 * Describes a single streamed track for the notification. It passes the display fields up to
 * AudioNotificationData and adds the audio URL, an optional pre-roll URL, a start position and an
 * untyped extra, which AudioPlaylistNotificationData.getCurrentExtra returns.
 */
package app.notification2

import android.content.Intent
import androidx.annotation.DrawableRes

/**
 * duration has no default but follows defaulted parameters, so callers pass it by name, as
 * updateData does.
 */
data class AudioNotificationDataStreaming(
    @DrawableRes override val notificationIconRes: Int,
    override val title: String,
    override val subtitle: String,
    override val imgUrl: String,
    override val isAudioLive: Boolean = false,
    override val isAudioGaia: Boolean = false,
    override val intent: Intent? = null,
    override val duration: Long?,
    val audioUrl: String,
    val extra: Any? = null,
    val audioPreRollUrl: String? = null, // audio pre roll url
    val startPositionMs: Long? = null // audio start position
) : AudioNotificationData(
    notificationIconRes = notificationIconRes,
    title = title,
    subtitle = subtitle,
    imgUrl = imgUrl,
    isAudioLive = isAudioLive,
    isAudioGaia = isAudioGaia,
    intent = intent,
    duration = duration,
)
