/*
 * Defines the player's states as a sealed hierarchy and passes each state change to the base
 * holder on an IO coroutine. Calls are chained through lastBroadcast, so the base listener sees
 * changes one at a time and in call order.
 */
package com.lormeria.fourier.player

import androidx.annotation.Keep
import app.player.control.PlayerStateListener
import com.lormeria.fourier.background.service.BasePlayerStateHolder
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
class FourierPlayerState(listener: PlayerStateListener) : BasePlayerStateHolder(listener) {

    sealed class PlayerState {

        @Keep
        object PreparingPlay : PlayerState()

        @Keep
        object Playing : PlayerState()

        @Keep
        object Paused : PlayerState()

        @Keep
        object Buffering : PlayerState()

        @Keep
        object Ended : PlayerState()

        @Keep
        object Stop : PlayerState()

        @Keep
        object Other : PlayerState()

        @Keep
        sealed class Error(open val e: Exception?) : PlayerState() {

            data class NoInternet(override val e: Exception?) : Error(e)

            data class Http(override val e: Exception?) : Error(e)

            data class Blocked(override val e: Exception?) : Error(e)

            data class Behind(override val e: Exception?) : Error(e)

            data class OtherError(override val e: Exception?) : Error(e)
        }

        /**
         * Gives the objects names such as "PlayerState.Paused". The Error data classes generate
         * their own toString, so this one is not used for them.
         */
        override fun toString() = "PlayerState.${this::class.java.simpleName}"

    }

    /**
     * Holds the last job in the delivery chain. It is only read and replaced under the method's
     * lock.
     */
    private var lastBroadcast: Job? = null

    /**
     * The lock covers only the logging and the launch; the super call runs later inside the
     * coroutine, outside the lock. Each coroutine waits for the previous one, so changes are
     * delivered in order.
     */
    @Synchronized
    override fun stateChangeListener(playerState: PlayerState) {
        Timber.i("Player state change $playerState")
        val previous = lastBroadcast
        lastBroadcast = CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            previous?.join()
            // A failing delivery is logged instead of escaping the coroutine. The next queued
            // change still runs, because join returns whether or not the previous job failed.
            try {
                super.stateChangeListener(playerState)
            } catch (e: Exception) {
                Timber.e(e, "While broadcasting player state change")
            }
        }
    }

}
