/*
 * Binds FourierPlayerService once with BIND_AUTO_CREATE, awaits its instance through awaitInstance
 * and forwards player calls to it. State changes, deduplicated before reaching the base holder,
 * attach or detach the ExoPlayer on the optional control view and start or stop foreground
 * playback on the main thread. Playlist advances reach subclasses through onAudioData.
 */
package com.lormeria.fourier.background.service

import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import fourier.background.FourierBackgroundAudioPlayer
import helper.launchOnMain
import app.notification2.AudioNotificationData
import app.player.control.FourierNotificationUpdater
import playerui.updateForState
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.ui.PlayerControlView
import fourier.mediasession.PlayerViewHolder
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractFourierPlayerServiceBinderGaia :
    BasePlayerStateHolder(), FourierNotificationUpdater, PlayerViewHolder {
    private var bindRequested: AtomicBoolean = AtomicBoolean(false)
    /**
     * Callbacks are empty; the service instance comes from awaitInstance, not from the binder.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }
    /**
     * Must be set before bindPlayerService runs, since bindService is called on it.
     */
    lateinit var context: Context
    private var castActive: Boolean = false
    val isCastActive: Boolean
        get() = castActive
    override var playerView: PlayerControlView? = null
        set(value) {
            // Any assignment, null included, calls bindPlayer.
            field = value
            bindPlayer()
        }

    /**
     * Requests the bind if needed, suspends until the service exists and sets the
     * playlist-advanced listener again on every call.
     */
    suspend fun getPlayerSync(): FourierBackgroundAudioPlayer {
        bindPlayerService()
        return FourierPlayerService.awaitInstance().player.apply {
            setAudioPlaylistAdvancedListener { onAudioData(it) }
        }
    }

    fun bindPlayerService() {
        // Binds at most once; the flag also ends the loop where bindPlayer calls getPlayerSync,
        // which calls back here and finds it already true.
        if (bindRequested.compareAndSet(false, true)) {
            val playerServiceIntent = Intent(context, FourierPlayerService::class.java)
            context.bindService(playerServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            bindPlayer()
        }
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // Checked before super updates playerState; a repeated state changes neither the view nor
        // the foreground state.
        if (this.playerState == playerState) {
            return
        }
        super.stateChangeListener(playerState)
        when (playerState) {
            FourierPlayerState.PlayerState.Stop -> {
                unbindPlayer()
            }
            FourierPlayerState.PlayerState.Playing -> {
                bindPlayer()
            }
            else -> {}
        }
        // Uses the parameter, not the field, so it acts on this change even if the state moves on
        // before the coroutine runs.
        launchOnMain {
            when (playerState) {
                FourierPlayerState.PlayerState.Stop ->
                    FourierPlayerService.awaitInstance().stopForegroundPlayback(true)

                FourierPlayerState.PlayerState.PreparingPlay, FourierPlayerState.PlayerState.Buffering, FourierPlayerState.PlayerState.Playing -> {
                    if (!isCastActive) {
                        FourierPlayerService.awaitInstance().startForegroundPlayback()
                    } else {
                        Logger.log("ChromeCast Video fix for error on FourierPlayerService")
                    }
                }
                else -> {}
            }
        }
    }

    open fun bindPlayer() {
        // On the main thread: registers with the service queue, refreshes the view for the current
        // state and live flag, then attaches the ExoPlayer.
        launchOnMain {
            FourierPlayerService.awaitInstance().addToQueue(this@AbstractFourierPlayerServiceBinderGaia)
            playerView?.updateForState(playerState, getPlayerSync().isCurrentLive(), true)
            playerView?.player = getExoPlayer()
        }
    }

    /**
     * Only detaches the view's player; the service binding remains.
     */
    fun unbindPlayer() {
        launchOnMain {
            playerView?.player = null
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

    override suspend fun getCurrentPosition(): Long = getPlayerSync().getCurrentPosition()

    /**
     * Returns at once; the pause runs after awaitInstance completes.
     */
    override fun pauseAudio() {
        launchOnMain {
            getPlayerSync().pauseAudio()
        }
    }

    open suspend fun getExoPlayer() = getPlayerSync().getExoPlayer()

    /**
     * Called through the listener set in getPlayerSync.
     */
    abstract fun onAudioData(data: AudioNotificationData)
}
