/*
 * Holds the last distinct player state and the most recent error, forwarding each change to an
 * optional listener.
 */
package com.lormeria.fourier.background.service

import app.player.control.PlayerStateListener
import com.lormeria.fourier.player.FourierPlayerState

open class BasePlayerStateHolder(private val stateChangeListener: PlayerStateListener? = null) :
    PlayerStateListener {
    var playerState: FourierPlayerState.PlayerState = FourierPlayerState.PlayerState.Other
        private set
    var lastError: FourierPlayerState.PlayerState.Error? = null
        private set

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // Repeated states are dropped, so the listener sees only transitions.
        if (this.playerState == playerState) {
            return
        }
        this.playerState = playerState
        if (playerState is FourierPlayerState.PlayerState.Error) {
            // Kept after later non-error states; nothing here clears it.
            lastError = playerState
        }
        stateChangeListener?.stateChangeListener(playerState)
    }
}
