package app.player.control

import app.logging.Logger
import app.notification2.AudioNotificationData
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState

/**
 * Manages the [FourierPlayerServiceBinder] and provides media controls.
 *
 * [binder] - A [FourierPlayerServiceBinder] object that is responsible for playing the [AudioNotificationData] passed to the player
 *
 * [audioPingCallback] - A [AudioPingCallback]. Use this object to get a callback when the player recalls playAudio
 */
open class FourierPlayerControls constructor(
    private val binder: FourierPlayerServiceBinder,
    private val audioPingCallback: AudioPingCallback
) : FourierPlayerBridge,
    PlayerControls {

    /**
     * Read from the binder on every access; nothing is cached here.
     */
    override val playerState: FourierPlayerState.PlayerState
        get() = binder.playerState

    override fun stop() {
        binder.stopAudio("stop")
    }

    override fun pause(reason: String) {
        binder.pauseAudio()
    }

    /**
     * Binds the player service, which creates it if it is not running; later calls do nothing.
     */
    override fun initialize(reason: String) {
        Logger.d("Initialize player: %s", reason)
        binder.bindService()
    }

    override suspend fun getCurrentPosition(): Long {
        return binder.getCurrentPosition()
    }

    /**
     * Notification updates go through playAudio, so every update hands the data to the binder to
     * play.
     */
    override suspend fun updateNotificationData(audioNotificationData: AudioNotificationData) {
        pingAudio(audioNotificationData)
    }


    /**
     * Any Throwable from the ping callback is logged and swallowed, so it never propagates into
     * the binder's playAudio call.
     */
    private suspend fun pingAudio(audioNotificationData: AudioNotificationData) {
        binder.playAudio(audioNotificationData) {
            try {
                audioPingCallback.onAudioPing(audioNotificationData)
            } catch (e: Throwable) {
                Logger.d(e, "While running audio ping")
            }
        }
    }

    interface AudioPingCallback {
        /**
         * Called with the played notification data when the player invokes the audio ping.
         */
        fun onAudioPing(audioNotificationData: AudioNotificationData)
    }
}
