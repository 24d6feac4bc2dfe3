/*
 * Combines listener registration and the audio player interface with a suspending call that
 * updates the player notification.
 */
package app.player.control

import android.content.Intent
import androidx.annotation.DrawableRes

/**
 * Interface that provides a method to update the Fourier player notification
 */
interface FourierNotificationUpdater : ListenerRegistrar, IAudioPlayerInterface {

    /**
     * Every parameter defaults to null, so callers can pass by name only the fields they set.
     */
    suspend fun updateFourierNotificationData(
        title: String? = null,
        subtitle: String? = null,
        imgUrl: String? = null,
        isAudioLive: Boolean? = null,
        intent: Intent? = null,
        audioUrl: String? = null,
        @DrawableRes notificationIconRes: Int? = null,
        isAudioGaia: Boolean? = null
    )

}
