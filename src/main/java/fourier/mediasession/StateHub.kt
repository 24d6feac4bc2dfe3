/*
 * Caches the last notification data and player state and passes each update to listeners held by
 * weak reference. addListener replays both cached values to a new listener straight away. Each
 * dispatch first prunes the listeners and then runs the block on each one that is still reachable
 * and reports playing.
 */
package fourier.mediasession

import com.lormeria.fourier.player.FourierPlayerState
import app.player.control.FourierPlayerEventListener
import app.player.control.ListenerRegistrar
import app.player.control.PlayerStateListener
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import app.notification2.AudioNotificationData

open class StateHub : PlayerStateListener, ListenerRegistrar, FourierPlayerEventListener {

    /**
     * Weak references let listeners be garbage collected without unregistering; the concurrent
     * queue allows adding while iterating.
     */
    private val listeners = ConcurrentLinkedQueue<WeakReference<FourierPlayerEventListener>>()
    var currentSource: AudioNotificationData? = null
        private set
    private var playerState: FourierPlayerState.PlayerState = FourierPlayerState.PlayerState.Other
    override fun setNotificationData(data: AudioNotificationData?) {
        currentSource = data
        dispatchToListeners { setNotificationData(data) }
    }

    fun dispatchToListeners(block: FourierPlayerEventListener.() -> Unit) {
        pruneListeners()
        listeners.forEach { it.get()?.takeIf { l -> l.isPlaying() }?.block() }
    }

    fun pruneListeners() {
        // A cleared reference counts as not playing, so it is removed. A live listener that
        // reports false is removed too, and stays removed until it is added again.
        listeners.removeAll(listeners.filterNot { it.get()?.isPlaying() ?: false })
    }

    override fun addListener(listener: FourierPlayerEventListener) {
        listeners.add(WeakReference(listener))
        listener.setNotificationData(currentSource)
        listener.stateChangeListener(playerState)
    }

    /**
     * Always true, so a StateHub registered as a listener of another hub is never pruned or
     * skipped.
     */
    override fun isPlaying() = true

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        this.playerState = playerState
        dispatchToListeners { stateChangeListener(playerState) }
    }
}
