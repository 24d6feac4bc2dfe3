package app.player.control

import app.notification2.AudioNotificationData

/**
 * Adds notification data and the playing flag to the state-change callback it inherits.
 */
interface FourierPlayerEventListener : PlayerStateListener {

    /**
     * Function that updates notification data to display.
     * You can use [PlayerStateListener.stateChangeListener] to track user action.
     */
    fun setNotificationData(audioNotificationData: AudioNotificationData?)

    /**
     * Current playback state of the audio
     */
    fun isPlaying(): Boolean

}
