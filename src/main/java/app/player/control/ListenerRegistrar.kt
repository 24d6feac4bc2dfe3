package app.player.control

/**
 * Interface that should be used to provide registration for [FourierPlayerEventListener]
 */
interface ListenerRegistrar {

    /**
     * Register a [FourierPlayerEventListener] for the player
     */
    fun addListener(fourierPlayerEventListener: FourierPlayerEventListener)

}
