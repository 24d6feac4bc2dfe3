package app.player.control

import com.lormeria.fourier.player.FourierPlayerState

/**
 * Interface that should be inherited to get state changes when the user interacts with the player
 */
interface PlayerStateListener {
    /**
     * Listen for user interaction with the player.
     */
    fun stateChangeListener(state: FourierPlayerState.PlayerState)

}
