package app.player.control

import app.notification2.AudioNotificationData
import com.lormeria.fourier.player.FourierPlayerState

/**
 * Simply provides necessary methods to communicate between the FourierPlayer and audio sources
 */
interface FourierPlayerBridge : PlayerControls {

    /**
     * [FourierPlayerState.PlayerState] of the Fourier player.
     */
    val playerState: FourierPlayerState.PlayerState

    /**
     * Function that updates notification data to display.
     */
    suspend fun updateNotificationData(audioNotificationData: AudioNotificationData)

    /**
     * Readies the player ahead of use, e.g. when the media session is created. [reason] is only
     * logged.
     */
    fun initialize(reason: String)

}
