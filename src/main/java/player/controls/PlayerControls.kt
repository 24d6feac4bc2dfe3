/*
 * Extension functions on PlayerControlView switch the controls between an opaque, enabled state
 * and a dimmed, disabled one, and choose which buttons show for the lock and fullscreen modes.
 * hideControls moves the view's player into a private weak map keyed by the view and clears it.
 * showControls takes the player back out of that map. updateForState picks between these two calls
 * from the player state.
 */
package player.controls

import android.view.View
import android.widget.ImageButton
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import java.util.WeakHashMap
import au.org.vision.R

fun PlayerControlView.showControls(
    isLocked: Boolean,
    isFullscreen: Boolean
) {
    updateControls(isLocked, isFullscreen)
    // The stored entry is dropped either way, but the player is reattached only when the view has
    // none now, so a player set after hiding is kept.
    detachedPlayers.remove(this)?.let { if (player == null) player = it }
    alpha = 1.0f
    isEnabled = true
}

fun PlayerControlView.updateControls(
    isLocked: Boolean,
    isFullscreen: Boolean
) {
    if (isFullscreen) {
        findViewById<View>(R.id.button_top_controls_exo).visibility = View.VISIBLE
        // Safe calls skip ids that are absent from the inflated layout.
        arrayOf(R.id.button_center_rewind, R.id.exo_rew, R.id.button_center_forward, R.id.exo_prev,
            R.id.exo_next, R.id.exo_ffwd, R.id.exo_play_pause).map { findViewById<View>(it) }
            .forEach { it?.visibility = if (isLocked) View.GONE else View.VISIBLE }
        arrayOf(R.id.exo_unlock, R.id.button_center_unlock).map { findViewById<View>(it) }
            .forEach { it?.visibility = if (isLocked) View.VISIBLE else View.GONE }
        listOf(R.id.exo_lock).map { findViewById<ImageButton>(it) }.forEach {
            if (isLocked)
                it.setImageResource(R.drawable.ic_lock_black)
            else
                it.setImageResource(R.drawable.ic_lock_open_black)
        }
    } else {
        findViewById<View>(R.id.button_top_controls_exo).visibility = View.GONE
        // Outside fullscreen only prev and next are forced visible; other buttons keep whatever an
        // earlier fullscreen call set.
        arrayOf(R.id.exo_prev, R.id.exo_next).map {
            findViewById<View>(it)
        }.forEach { it?.visibility = View.VISIBLE }
    }

    // Fast-forward and rewind follow the lock in both modes.
    if (isLocked) {
        setShowFastForwardButton(false)
        setShowRewindButton(false)
    } else {
        setShowFastForwardButton(true)
        setShowRewindButton(true)
    }
}

/**
 * Weak keys let an entry vanish once its view is garbage collected.
 */
private val detachedPlayers = WeakHashMap<PlayerControlView, Player>()

fun PlayerControlView.hideControls() {
    // Detaching the player stops these controls from reflecting or driving playback until
    // showControls attaches it again.
    player?.let { detachedPlayers[this] = it }
    player = null
    alpha = 0.3f
    isEnabled = false
}

fun PlayerControlView.updateForState(
    state: FourierPlayerState.PlayerState,
    isLocked: Boolean,
    isFullscreen: Boolean
) {
    // Buffering, preparing and other states leave the controls as they are
    when (state) {
        FourierPlayerState.PlayerState.Buffering,
        FourierPlayerState.PlayerState.PreparingPlay,
        FourierPlayerState.PlayerState.Other -> Unit
        // Any state not listed dims and detaches the controls.
        FourierPlayerState.PlayerState.Playing,
        FourierPlayerState.PlayerState.Paused -> showControls(isLocked, isFullscreen)
        else -> hideControls()
    }
}
