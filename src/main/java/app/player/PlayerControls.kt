/*
 * Switches an ExoPlayer PlayerControlView between a live state and a dimmed, detached state as the
 * playback state changes. updateForState is the entry point: Playing and Paused show the controls,
 * three transitional states leave them untouched, and every other state hides them. Hiding stores
 * the attached Player in a weak map keyed by the view and clears it. Showing reapplies the mini or
 * full layout visibility and puts the stored Player back.
 */
package app.player

import android.view.View
import android.widget.ImageButton
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import java.util.WeakHashMap
import w9.AppConstants
import w9.ViewIds

/**
 * In mini mode the mini controls appear, and hideInOne swaps the time and skip views for the
 * indicator and label. In full mode only the time views follow hideInOne.
 */
private fun PlayerControlView.updateVisibility(hideInOne: Boolean, inMini: Boolean) {
    when {
        inMini -> {
            findViewById<View>(ViewIds.miniControls).visibility = View.VISIBLE
            listOf(ViewIds.timeBar, ViewIds.position, ViewIds.duration, ViewIds.timeSeparator, ViewIds.timeContainer, ViewIds.previousButton, ViewIds.nextButton)
                .forEach { findViewById<View>(it)?.visibility = if (hideInOne) View.GONE else View.VISIBLE }

            listOf(ViewIds.hideInOneIndicator, ViewIds.hideInOneLabel).forEach {
                findViewById<View>(it)?.visibility = if (hideInOne) View.VISIBLE else View.GONE
            }

            listOf(ViewIds.hideInOneButton).forEach {
                findViewById<ImageButton>(it)
                    .setImageResource(if (hideInOne) AppConstants.hideInOneIcon else AppConstants.defaultIcon)
            }
        }
        else -> {
            findViewById<View>(ViewIds.miniControls).visibility = View.GONE
            listOf(ViewIds.timeBar, ViewIds.position, ViewIds.duration, ViewIds.timeSeparator, ViewIds.timeContainer)
                .forEach { findViewById<View>(it)?.visibility = if (hideInOne) View.GONE else View.VISIBLE }
        }
    }
    // Fast-forward and rewind buttons follow hideInOne in both modes.
    if (hideInOne) {
        setShowFastForwardButton(false)
        setShowRewindButton(false)
    } else {
        setShowFastForwardButton(true)
        setShowRewindButton(true)
    }
}

/**
 * Weak keys let a discarded view and its stored Player be collected without explicit removal.
 */
private val detachedPlayers = WeakHashMap<PlayerControlView, Player>()

private fun PlayerControlView.hideControls() {
    player?.let { detachedPlayers[this] = it }
    player = null
    alpha = 0.3f
    isEnabled = false
}

private fun PlayerControlView.showControls(hideInOne: Boolean, inMini: Boolean) {
    updateVisibility(hideInOne, inMini)
    // A Player assigned while the view was hidden takes precedence over the stored one.
    detachedPlayers.remove(this)?.let { if (player == null) player = it }
    alpha = 1f
    isEnabled = true
}

fun PlayerControlView.updateForState(state: FourierPlayerState.PlayerState, hideInOne: Boolean, inMini: Boolean) {
    when (state) {
        // These states leave visibility, alpha and the attached player as they were.
        PlayerState.Other,
        PlayerState.Buffering,
        PlayerState.PreparingPlay -> Unit
        PlayerState.Playing,
        PlayerState.Paused -> showControls(hideInOne, inMini)
        else -> hideControls()
    }
}
