package app.player.control

/**
 * Interface that simply controls the player state
 */
interface PlayerControls {

    /**
     * Function that stops the audio.
     */
    fun stop()

    /**
     * Function that pauses the audio. Accepts the reason for the pause
     */
    fun pause(reason: String)

    /**
     * Function that returns the current position of the audio
     */
    suspend fun getCurrentPosition(): Long

}
