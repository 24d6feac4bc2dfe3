package fourier.mediasession

import com.google.android.exoplayer2.ui.PlayerControlView

internal interface PlayerViewHolder {
    /**
     * Nullable, so a holder may have no view and readers must check.
     */
    var playerView: PlayerControlView?
}
