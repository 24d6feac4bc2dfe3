/*
 * Extends the Fourier player service binder so that playback commands go to a cast receiver while
 * a remote session is connected, and to the local player otherwise. Construction launches
 * initChromecast on the main dispatcher, which builds a ChromecastController only if the shared
 * CastContext can be obtained. It then passes connect a callback that calls bindPlayer. The pause,
 * stop, position, play and player overrides each check isRemoteConnected at the moment they run,
 * so the target can change from one call to the next. bindPlayer and handoverPlayer pass the
 * current source from audioStateBroadcaster to whichever player getExoPlayer returns, and
 * HandoverResultCallback replays it there. Changes in the remote queue come back through
 * PlaylistItemChangeReference into onPlaylistItemChangeListener.
 */
package com.lormeria.fourier.chromecast.background

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.exoplayer2.ext.cast.CastPlayer
import app.notification2.AudioNotificationData
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.Player
import app.player.updateForState
import chromecast.handover.CastPlayerHandover
import chromecast.handover.ChromecastController
import app.helper.NetworkChecker
import app.helper.UiCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cast.mapping.AudioQueueMapper
import app.cast.mapping.ExoMediaItemConverter
import fourier.mediasession.StateHub
import timber.log.Timber

class ChromecastPlayerServiceBinder(
    context: Context,
    private val convertToChromecastMediaUseCase: ExoMediaItemConverter,
    private val convertToAudioNotificationDataUseCase: AudioQueueMapper,
    private val castPlayerHandover: CastPlayerHandover,
    private val audioStateBroadcaster: StateHub
) : FourierPlayerServiceBinder(context, audioStateBroadcaster) {
    private val appContext = context.applicationContext
    /**
     * Null until initChromecast gets a CastContext, and null for good if it never does; only this
     * class can set it.
     */
    var chromecastController: ChromecastController? = null
        private set
    /**
     * setChromecastActive re-applies this value on every real state change, so setting it takes
     * effect at the next change.
     */
    var chromecastRequested = false
    private var job: Job? = null

    init {
        job?.cancel()
        // A launch on Dispatchers.Main is dispatched rather than run in place, so initChromecast
        // runs after construction has finished and hands the controller a fully built binder.
        job = CoroutineScope(Dispatchers.Main).launch {
            initChromecast()
        }
    }

    /**
     * Builds the binder with new default converters, handover and state hub.
     */
    constructor(context: Context) : this(
        context,
        ExoMediaItemConverter(),
        AudioQueueMapper(),
        CastPlayerHandover(),
        StateHub()
    )


    fun initChromecast() {
        // Without the cast module of Play services, casting stays unavailable: the controller
        // stays null, so isRemoteConnected reports false.
        val castContext = try {
            CastContext.getSharedInstance(appContext)
        } catch (e: RuntimeException) {
            Timber.w(e, "Cast is not available")
            return
        }
        val networkChecker = NetworkChecker(appContext)
        // The controller receives this binder and a forwarder to onPlaylistItemChangeListener,
        // which is how remote item changes reach the notification.
        chromecastController = ChromecastController(
            castContext,
            this,
            networkChecker,
            convertToChromecastMediaUseCase,
            convertToAudioNotificationDataUseCase,
            PlaylistItemChangeReference(this)
        )
        chromecastController!!.connect(BindPlayerReference(this))
    }


    fun handoverPlayer() {
        // The launch is needed because getExoPlayer suspends; HandoverResultCallback then replays
        // the returned state on that player.
        CoroutineScope(Dispatchers.Main).launch {
            castPlayerHandover.switchPlayer(
                newPlayer = getExoPlayer(),
                audioNotificationData = audioStateBroadcaster.currentSource,
                switchPlayerListener = HandoverResultCallback(this@ChromecastPlayerServiceBinder)
            )
        }
    }


    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // This is read before the super call, so the check below compares against the state held
        // on entry.
        val previousState = this.playerState
        super.stateChangeListener(playerState)

        // Only a state different from the previous one re-applies chromecastRequested and
        // refreshes the controls.
        if (previousState != playerState) {
            setChromecastActive(chromecastRequested)
            UiCoroutines.launchOnMain {
                // Without a view, only the view refresh is skipped.
                val playerView = getPlayerView() ?: return@launchOnMain
                playerView.updateForState(
                    playerState,
                    getPlayerSync().isCurrentLive(),
                    getPlayerSync().isCurrentAudioDownloaded()
                )
            }
        }
    }

    /**
     * Reports false both when cast is unavailable and before initChromecast has run.
     */
    fun isRemoteConnected(): Boolean = chromecastController?.isRemoteConnected() ?: false

    /**
     * The remote queue's current item becomes the current source, and the notification shows it.
     */
    fun onPlaylistItemChangeListener(audioNotificationData: AudioNotificationData) {
        audioStateBroadcaster.setNotificationData(audioNotificationData)
        UiCoroutines.launchOnMain {
            FourierPlayerService.awaitInstance().updateMetadata(audioNotificationData)
        }
    }

    /**
     * Ends the current cast session and stops playback on the receiver.
     */
    fun disconnect() {
        CastContext.getSharedInstance(appContext).sessionManager.endCurrentSession(true)
    }

    fun stopCast() {
        val castContext = CastContext.getSharedInstance(appContext)
        // Stops the media through a CastPlayer built on the shared cast context, without ending
        // the session as disconnect does.
        CastPlayer(castContext).stop()
    }

    override fun pauseAudio() {
        UiCoroutines.launchOnMain {
            // The route is chosen when the coroutine runs on the main thread, not when pauseAudio
            // is called.
            if (isRemoteConnected()) {
                // Pausing on the receiver sets play-when-ready to false rather than stopping, so
                // the remote item stays loaded.
                chromecastController?.remoteMediaClient?.setPlayWhenReady(false)
            } else {
                super.pauseAudio()
            }
        }
    }

    override fun stopAudio(reason: String) {
        UiCoroutines.launchOnMain {
            if (isRemoteConnected()) {
                // The receiver is stopped first, and the local stop runs on both paths.
                chromecastController?.remoteMediaClient?.stop()
                super.stopAudio(reason)
            } else {
                super.stopAudio(reason)
            }
        }
    }

    override suspend fun getCurrentPosition(): Long {
        return withContext(Dispatchers.Main) {
            if (isRemoteConnected()) {
                // Falls back to 0 if the controller or its client is null at this point.
                chromecastController?.remoteMediaClient?.getContentPosition() ?: 0L
            } else {
                super.getCurrentPosition()
            }
        }
    }

    override fun bindPlayer() {
        UiCoroutines.launchOnMain {

            // The view is refreshed on both paths, before the route is chosen.
            getPlayerView()?.let { playerView ->
                playerView.updateForState(
                    playerState,
                    getPlayerSync().isCurrentLive(),
                    getPlayerSync().isCurrentAudioDownloaded()
                )
            }

            if (!isRemoteConnected()) {
                // In the local case, the superclass binds the local player before the current
                // source is handed over to it.
                super.bindPlayer()
                handoverPlayer()
                return@launchOnMain
            }

            getPlayerView()?.let { playerView ->
                playerView.updateForState(
                    playerState,
                    getPlayerSync().isCurrentLive(),
                    getPlayerSync().isCurrentAudioDownloaded()
                )
            }

            // In the remote case, the view shows the receiver's player, and the handover then
            // moves the current source onto it.
            getPlayerView()?.player = chromecastController?.remoteMediaClient
            handoverPlayer()
        }
    }

    override suspend fun playAudioAndWait(
        audioNotificationData: AudioNotificationData,
        isPlayingBlock: (AudioNotificationData) -> Unit
    ) {
        if (isRemoteConnected()) {
            // The item is sent to the receiver as a playlist; isPlayingBlock is not called on this
            // path.
            chromecastController?.loadPlaylist(audioNotificationData)
        } else {
            super.playAudioAndWait(audioNotificationData, isPlayingBlock)
        }
    }

    override suspend fun getExoPlayer(): Player? {
        return if (isRemoteConnected()) {
            // The remote client serves as the Player, so a handover during a session targets the
            // receiver.
            chromecastController?.remoteMediaClient
        } else {
            super.getExoPlayer()
        }
    }
}
