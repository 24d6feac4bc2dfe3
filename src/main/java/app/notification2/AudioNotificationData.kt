/*
 * Describes what an audio notification shows. Subclasses override the open properties, and
 * isPlaceholder stays false unless a subclass overrides it.
 */
package app.notification2

import android.content.Intent
import androidx.annotation.DrawableRes

sealed class AudioNotificationData(
    @get:DrawableRes
    open val notificationIconRes: Int,
    open val title: String,
    open val subtitle: String,
    open val imgUrl: String,
    open val duration: Long?,
    open val isAudioLive: Boolean,
    open val isAudioGaia: Boolean,
    open val intent: Intent?
) {
    open val isPlaceholder: Boolean
        get() = false
}
