/*
 * Lets a holder expose and replace its player control view; null clears it.
 */
package fourier.mediasession

import com.google.android.exoplayer2.ui.PlayerControlView

interface PlayerViewHolder {
    fun getPlayerView(): PlayerControlView?

    fun setPlayerView(playerControlView: PlayerControlView?)
}
