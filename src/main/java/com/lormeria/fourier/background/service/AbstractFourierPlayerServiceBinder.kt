package com.lormeria.fourier.background.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import fourier.background.FourierBackgroundAudioPlayer
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import app.player.control.FourierNotificationUpdater
import app.player.control.PlayerStateListener
import app.helper.UiCoroutines
import logging.Logger
import fourier.mediasession.PlayerViewHolder
import app.notification2.AudioNotificationData
import app.player.updateForState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract class that provides common functionality for binding to the FourierPlayerService
 * and interacting with the player.
 *
 * @param context The application context.
 * @param stateChangeListener An optional state change listener.
 */
abstract class AbstractFourierPlayerServiceBinder(
    context: Context,
    stateChangeListener: PlayerStateListener?
) : BasePlayerStateHolder(stateChangeListener),
    FourierNotificationUpdater,
    PlayerViewHolder {

    // Application context used to bind the service.
    private val appContext: Context = context.applicationContext

    // Service connection used for binding; its callbacks do nothing.
    private val serviceConnection = EmptyServiceConnection()

    // Atomic flag to ensure service binding is done only once.
    private val bindRequested = AtomicBoolean(false)

    // Flag to track if Chromecast is currently active.
    private var chromecastActive: Boolean = false

    private var playerView: PlayerControlView? = null

    // region [ Abstract Methods ]
    abstract fun onAudioDataReady(audioData: AudioNotificationData)
    // endregion [ Abstract Methods ]

    // region [ PlayerViewHolder Overrides ]
    override fun setPlayerView(playerControlView: PlayerControlView?) {
        playerView = playerControlView
        // A null view still registers this binder with the service, but nothing is attached.
        bindPlayer()
    }

    override fun getPlayerView(): PlayerControlView? = playerView
    // endregion [ PlayerViewHolder Overrides ]

    // Override the state change listener to control the start/stop of the foreground playback.
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // A repeated state returns here before super is called, so it never triggers a second
        // bind, unbind or foreground start or stop.
        if (this.playerState == playerState) return
        super.stateChangeListener(playerState)
        // Unbind the player when the state is Stop.
        if (playerState == FourierPlayerState.PlayerState.Stop) {
            unbindPlayer()
        }
        // Bind the player when the state is Playing.
        if (playerState == FourierPlayerState.PlayerState.Playing) {
            bindPlayer()
        }

        // awaitInstance suspends, so the foreground change runs on the main thread once the
        // service instance exists, not at the moment the state changes.
        UiCoroutines.launchOnMain {
            if ((playerState != FourierPlayerState.PlayerState.Stop)) {
                // Start the foreground playback if the state is PreparingPlay, Buffering, or Playing.
                //
                // Foreground playback is only started when Chromecast is not active.
                if ((playerState == FourierPlayerState.PlayerState.PreparingPlay)
                    || (playerState == FourierPlayerState.PlayerState.Buffering)
                    || (playerState == FourierPlayerState.PlayerState.Playing)
                ) {
                    // The Chromecast flag is read when this coroutine runs, so a change made
                    // through setChromecastActive before then still counts.
                    if (!isChromecastActive()) {
                        FourierPlayerService.awaitInstance().startForegroundPlayback()
                    } else {
                        Logger.log("ChromeCast Video fix for error on FourierPlayerService")
                    }
                }
            } else {
                // Stop the foreground playback if the state is Stop.
                FourierPlayerService.awaitInstance().stopForegroundPlayback(true)
            }
        }
    }

    override fun pauseAudio() {
        // The pause is applied after the service is available, so this returns before playback has
        // paused.
        UiCoroutines.launchOnMain {
            getPlayerSync().pauseAudio()
        }
    }

    override fun stopAudio(reason: String) {
        // The stop is applied after the service is available, so this returns before playback has
        // stopped.
        UiCoroutines.launchOnMain {
            getPlayerSync().stopAudio(reason)
        }
    }

    // region [ Public methods ]
    /**
     * Starts audio playback asynchronously with the provided [AudioNotificationData].
     * The provided [isPlayingBlock] is handed on to the player.
     */
    open fun playAudio(
        audioNotificationData: AudioNotificationData,
        isPlayingBlock: (audioNotificationData: AudioNotificationData) -> Unit
    ) {
        // Binding happens synchronously, so service creation starts before the coroutine waits on
        // awaitInstance.
        bindService()
        UiCoroutines.launchOnMain {
            bindPlayer()
            playAudioAndWait(
                audioNotificationData = audioNotificationData,
                isPlayingBlock = isPlayingBlock
            )
        }
    }

    override suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?,
        isAudioGaia: Boolean?
    ) {
        getPlayerSync().updateFourierNotificationData(
            title,
            subtitle,
            imgUrl,
            isAudioLive,
            intent,
            audioUrl,
            notificationIconRes,
            isAudioGaia
        )
    }
    // endregion [ Public methods ]


    /**
     * Suspends until the player is available, then hands it the audio data.
     *
     * @param audioNotificationData The combined data for audio and notification.
     * @param isPlayingBlock A callback handed on to the player.
     */
    open suspend fun playAudioAndWait(
        audioNotificationData: AudioNotificationData,
        isPlayingBlock: (audioNotificationData: AudioNotificationData) -> Unit
    ) {
        // This suspends in getPlayerSync until the service instance exists.
        getPlayerSync().setAudioNotificationData(audioNotificationData, isPlayingBlock)
    }


    /**
     * Retrieves the current player instance.
     */
    open suspend fun getExoPlayer(): Player? = getPlayerSync().exoPlayer

    /**
     * Returns whether Chromecast is currently active.
     */
    fun isChromecastActive(): Boolean = chromecastActive

    /**
     * Sets whether Chromecast is active.
     *
     * @param active True if Chromecast is active, false otherwise.
     */
    fun setChromecastActive(active: Boolean) {
        chromecastActive = active
    }

    /**
     * Detaches the player from the player view.
     */
    fun unbindPlayer() {
        UiCoroutines.launchOnMain {
            // Only the view's player is cleared. The view itself stays held and is reattached by
            // the next bindPlayer.
            getPlayerView()?.player = null
        }
    }

    /**
     * Registers this binder with the service and attaches the player to the player view.
     */
    open fun bindPlayer() {
        UiCoroutines.launchOnMain {
            // This runs on every bindPlayer call, and several paths call it: setPlayerView,
            // Playing, playAudio and the first bindService.
            FourierPlayerService.awaitInstance().addToQueue(this@AbstractFourierPlayerServiceBinder)
            getPlayerView()?.updateForState(
                playerState,
                getPlayerSync().isCurrentLive(),
                getPlayerSync().isCurrentAudioDownloaded()
            )
            // getExoPlayer may return null, which leaves the view detached.
            getPlayerView()?.player = getExoPlayer()
        }
    }

    /**
     * Binds to the FourierPlayerService if not already bound.
     */
    fun bindService() {
        // Only bind once
        if (bindRequested.compareAndSet(false, true)) {
            val intent = Intent(appContext, FourierPlayerService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running. The connection callbacks
            // are empty, so the player is reached through awaitInstance, never through the
            // IBinder.
            appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            // This runs only on the first bind request, so the player view is attached as soon as
            // the service is requested.
            bindPlayer()
        }
    }

    // region [ Service Binding Helpers ]
    /**
     * Retrieves the current playback position from the service.
     */
    override suspend fun getCurrentPosition(): Long = getPlayerSync().getCurrentPosition()

    /**
     * Retrieves the singleton instance of FourierBackgroundAudioPlayer and sets the audio playlist advanced listener.
     * This function also binds the service if it is not already bound.
     */
    suspend fun getPlayerSync(): FourierBackgroundAudioPlayer {
        // Every player access goes through here, so the service is always bound first; after the
        // first call, bindService does nothing.
        bindService()
        val player = FourierPlayerService.awaitInstance().player
        // The listener is set again on every call, so each fetch of the player points playlist
        // advances back to onAudioDataReady of this binder.
        player.setAudioPlaylistAdvancedListener { audioData ->
            onAudioDataReady(audioData)
        }
        return player
    }

    /**
     * A default (empty) ServiceConnection implementation.
     */
    private class EmptyServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // No operation by default.
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // No operation by default.
        }
    }
    // endregion [ Service Binding Helpers ]
}
