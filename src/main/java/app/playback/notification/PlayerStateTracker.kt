/*
 * Each callback overwrites the stored value, so playerState and audioData reflect only the most
 * recent calls, and nothing here resets them.
 */
package app.playback.notification

import app.notification2.AudioNotificationData
import app.player.control.FourierPlayerEventListener
import app.player.control.ListenerRegistrar
import com.lormeria.fourier.player.FourierPlayerState

// Registers itself with the broadcaster and keeps the latest player state and notification data
open class PlayerStateTracker(protected val stateBroadcaster: ListenerRegistrar) : FourierPlayerEventListener {

    protected var playerState: FourierPlayerState.PlayerState? = null
    /**
     * Public for reading but written only through setNotificationData; null until that is first
     * called, or after it receives null.
     */
    var audioData: AudioNotificationData? = null
        private set

    private var active = false

    init {
        stateBroadcaster.addListener(this)
        active = true
    }
    override fun setNotificationData(notificationData: AudioNotificationData?) {
        audioData = notificationData
    }

    override fun isPlaying(): Boolean {
        return active
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        this.playerState = playerState
    }
}
