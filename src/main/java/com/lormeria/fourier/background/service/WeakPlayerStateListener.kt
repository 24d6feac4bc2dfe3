/*
 * Extends the state holder with a weakly referenced listener, so registering does not keep the
 * listener alive.
 */
package com.lormeria.fourier.background.service

import app.player.control.PlayerStateListener
import com.lormeria.fourier.player.FourierPlayerState
import java.lang.ref.WeakReference

open class WeakPlayerStateListener : BasePlayerStateHolder() {
    private var listenerRef: WeakReference<PlayerStateListener>? = null

    fun setListener(listener: PlayerStateListener?) {
        listenerRef = if (listener == null) null else WeakReference(listener)

        // Deliver the current state to the newly set listener
        stateChangeListener(playerState)
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        // Runs even when super dropped a repeated state, so setListener delivers the current state
        // and duplicates reach the weak listener.
        listenerRef?.get()?.stateChangeListener(playerState)
    }

}
