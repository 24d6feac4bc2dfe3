package app.player.control

/**
 * Playback commands that the player service, its binders and the screens share.
 */
interface IAudioPlayerInterface {

    /**
     * Pauses the current audio; it can be resumed later.
     */
    fun pauseAudio()

    /**
     * Stops the current audio. The reason is only logged.
     */
    fun stopAudio(reason: String)

    /**
     * Current position of the audio, in milliseconds.
     */
    suspend fun getCurrentPosition(): Long
}
