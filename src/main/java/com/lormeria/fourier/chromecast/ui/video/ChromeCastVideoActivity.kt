package com.lormeria.fourier.chromecast.ui.video

import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.ui.video.FourierVideoActivity
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Video screen that knows about cast sessions. Subclasses decide in bindPlayer whether the stream
 * goes to the cast device or plays here through startLocalPlayback. A change of cast state
 * (connected or disconnected) calls rebindPlayer, so the choice is made again.
 */
abstract class ChromeCastVideoActivity : FourierVideoActivity() {

    override val serviceBinder: FourierPlayerServiceBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FourierPlayerServiceBinder>()
    }

    /**
     * Null when the cast module of Play services can't be loaded; casting is then unavailable.
     */
    private var castContext: CastContext? = null

    private val castStateListener = CastStateListener { state ->
        when (state) {
            CastState.CONNECTED, CastState.NOT_CONNECTED -> {
                Timber.i("Cast state %d, rebinding the video player", state)
                rebindPlayer()
            }
            else -> Timber.i("Cast state %d", state)
        }
    }

    /**
     * Held in a val so every local start passes the same listener instance.
     */
    private val playerItemListener: (ExoPlayer) -> Unit = { player ->
        control.setPlayer(player)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        castContext = try {
            CastContext.getSharedInstance(applicationContext)
        } catch (e: RuntimeException) {
            Timber.w(e, "Cast is not available")
            null
        }
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onDestroy() {
        castContext?.removeCastStateListener(castStateListener)
        super.onDestroy()
    }

    /**
     * True while a cast session is connected.
     */
    fun isCastSessionAvailable(): Boolean =
        castContext?.sessionManager?.currentCastSession?.isConnected ?: false

    /**
     * The common part of binding: while a cast session is connected, the local player is paused,
     * so the stream doesn't play in both places.
     */
    override fun bindPlayer() {
        if (isCastSessionAvailable()) {
            playbackManager.pausePlayer()
        }
    }

    /**
     * Plays the stream on this device, with its ad tag if there is one.
     */
    fun startLocalPlayback() {
        playbackManager.playVideo(this, playerView, targetUrl, adTagUrl, playerItemListener)
    }

    /**
     * Called when the cast state changes.
     */
    open fun rebindPlayer() {
        bindPlayer()
    }
}
