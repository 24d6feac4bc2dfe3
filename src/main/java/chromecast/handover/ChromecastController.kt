/*
 * Manages a CastPlayer and tracks whether the receiver's queue came from this app or was already
 * on the receiver. connect builds the CastPlayer with a player listener and a session listener,
 * and registers a cast state listener that rebuilds the player after release and calls
 * rebindController. When a session becomes available, state becomes CONNECTED_NEEDS_TO_SUCK_INFO;
 * the first Playing or Paused report then pulls the receiver's queue in through
 * syncFromChromecast. loadPlaylist pushes local data the other way. IndexTracker keeps
 * currentAudioData's index in step with the receiver and reports every change through
 * onPlaylistItemChangeListener.
 */
package chromecast.handover

import app.cast.mapping.AudioQueueMapper
import app.cast.mapping.ExoMediaItemConverter
import app.helper.NetworkChecker
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playback2.PlaylistItemTracker
import app.playback2.PlayerStateListener
import app.player.control.PlayerStateListener as AudioStateListener
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import logging.Logger

open class ChromecastController(
    private val castContext: CastContext,
    private val audioStateListener: AudioStateListener,
    private val networkHelper: NetworkChecker,
    private val convertToChromecastMediaUseCase: ExoMediaItemConverter,
    private val convertToAudioNotificationDataUseCase: AudioQueueMapper,
    private val onPlaylistItemChangeListener: (AudioNotificationData) -> Unit
) {

    /**
     * Read by IndexTracker and PlayerListener to choose where the current index and data come
     * from.
     */
    var state: ConnectionState = ConnectionState.NOT_CONNECTED
        private set
    /**
     * The latest data either loaded here or read back from the receiver; IndexTracker updates its
     * index.
     */
    private var currentAudioData: AudioNotificationData? = null
    var remoteMediaClient: CastPlayer? = null
        private set

    open fun createPlayerListener(rebindController: () -> Unit): Player.Listener =
        PlayerListener(audioStateListener, networkHelper) {
            rebindController()
        }

    // Reads the current playlist index and reports playlist item changes
    inner class IndexTracker : PlaylistItemTracker(
        {
            /**
             * For a queue read from the receiver, the index is looked up from the current item id
             * in the session's media status; otherwise the CastPlayer's own index is used, and 0
             * when neither is available.
             */
            when (state) {
                ConnectionState.CONNECTED_PLAYLIST_FROM_CHROMECAST -> {
                    findMediaStatus()?.mediaStatus?.let { queue ->
                        queue.getIndexById(queue.currentItemId)
                    }
                }
                else -> remoteMediaClient?.currentMediaItemIndex
            } ?: 0
        },
        { index ->
            val currentData = currentAudioData
            // Only playlist data gets the new index; single-item data is reported unchanged, and
            // null data is not reported at all.
            currentAudioData =
                when (currentData) {
                    is AudioPlaylistNotificationData ->
                        currentData.copy(index = index)
                    else ->
                        currentData
                }?.also {
                    onPlaylistItemChangeListener(it)
                }
        }
    )

    internal inner class PlayerListener(
        audioStateListener: AudioStateListener,
        networkHelper: NetworkChecker,
        val rebindController: () -> Unit
    ) : PlayerStateListener(audioStateListener, networkHelper) {

        private val indexTracker = IndexTracker()

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
            // Timeline changes can also move the current item, so they feed the same tracker as
            // discontinuities.
            indexTracker.onPlaybackTransition(reason)
        }

        // The receiver moving to another item (on its own or by a seek) is a position discontinuity
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            indexTracker.onPlaybackTransition(reason)
        }

        override fun setState(state: FourierPlayerState.PlayerState) {
            super.setState(state)
            Logger.debug("Fourier Player state %s ", state)
            when {
                // The receiver's queue is read only once the session is up and the player reports
                // Playing or Paused, since the state then changes to
                // CONNECTED_PLAYLIST_FROM_CHROMECAST and this branch is not taken again.
                isRemoteConnected() &&
                        this@ChromecastController.state == ConnectionState.CONNECTED_NEEDS_TO_SUCK_INFO &&
                        (state == FourierPlayerState.PlayerState.Playing ||
                                state == FourierPlayerState.PlayerState.Paused) -> {
                    syncFromChromecast()
                    rebindController()
                }
            }
        }
    }

    /**
     * Null when there is no current cast session.
     */
    private fun findMediaStatus() = castContext?.sessionManager?.currentCastSession?.remoteMediaClient

    open fun getStartPositionMs(audioNotificationData: AudioNotificationData): Long {
        // For a playlist this is the current item when it is a stream; for a single stream it is
        // the data itself. A playlist whose current item is not a stream gives 0.
        val startPosition =
            (audioNotificationData as? AudioPlaylistNotificationData)?.findCurrentItem() as?
                    AudioNotificationDataStreaming
                ?: audioNotificationData as? AudioNotificationDataStreaming

        return startPosition?.startPositionMs ?: 0L
    }

    /**
     * False when no CastPlayer exists, for example after release.
     */
    fun isRemoteConnected() = remoteMediaClient?.isCastSessionAvailable() ?: false

    open fun connect(rebindController: () -> Unit) {
        remoteMediaClient = CastPlayer(castContext)
        remoteMediaClient?.addListener(createPlayerListener(rebindController))
        remoteMediaClient?.setSessionAvailabilityListener(createSessionListener(rebindController))
        // This listener is added to the CastContext on every call to connect, and it stays there
        // after release.
        castContext.addCastStateListener { castState ->
            when (castState) {
                CastState.CONNECTED ->
                    run {
                        Logger.info("CastStateListener override ---> CONNECTED")
                        // release sets remoteMediaClient to null, so a later CONNECTED builds a
                        // new player with fresh listeners.
                        if (remoteMediaClient == null) {
                            remoteMediaClient = CastPlayer(castContext)
                            remoteMediaClient?.addListener(createPlayerListener(rebindController))
                            remoteMediaClient?.setSessionAvailabilityListener(createSessionListener(rebindController))
                        }
                        rebindController()
                    }
                CastState.CONNECTING ->
                    Logger.info("CastStateListener override ---> CONNECTING...")
                CastState.NOT_CONNECTED ->
                    run {
                        Logger.info("CastStateListener override ---> NOT_CONNECTED")
                        rebindController()
                    }
                else ->
                    run {
                        Logger.info("CastStateListener override ---> UNKNOWN")
                        rebindController()
                    }
            }
        }
    }

    open fun loadPlaylist(audioNotificationData: AudioNotificationData) {
        currentAudioData = audioNotificationData
        // The state changes even if there is no CastPlayer, in which case the items are built but
        // not sent.
        state = ConnectionState.CONNECTED_PLAYLIST_FROM_APPLICATION
        convertToChromecastMediaUseCase.createMediaItems(audioNotificationData).let { items ->
            remoteMediaClient?.setMediaItems(items, (audioNotificationData as? AudioPlaylistNotificationData)?.index ?: 0, getStartPositionMs(audioNotificationData))
        }
    }

    fun release() {
        remoteMediaClient?.release()
        remoteMediaClient = null
    }

    open fun syncFromChromecast() {
        Logger.info("Suck info from chromecast")
        // The current item is passed so the converter can work out which queue entry is playing.
        val audioData = convertToAudioNotificationDataUseCase.convertQueue(
            findMediaStatus()?.mediaStatus?.queueItems,
            findMediaStatus()?.currentItem
        )

        state = ConnectionState.CONNECTED_PLAYLIST_FROM_CHROMECAST
        // If the converter returns null, the stored data is cleared and nothing is reported.
        currentAudioData = audioData
        audioData?.let { onPlaylistItemChangeListener(it) }
    }

    fun createSessionListener(rebindController: () -> Unit) =
        object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                Logger.info("Chromecast Session available")
                // Loading the queue is put off until PlayerListener.setState sees Playing or
                // Paused.
                state = ConnectionState.CONNECTED_NEEDS_TO_SUCK_INFO
            }

            override fun onCastSessionUnavailable() {
                Logger.info("Chromecast Session not available")
                // The CastPlayer is released before rebinding, and state stays at its old value
                // until after rebindController returns.
                release()
                rebindController()
                state = ConnectionState.NOT_CONNECTED
            }
        }

    enum class ConnectionState {
        NOT_CONNECTED,
        CONNECTED_NEEDS_TO_SUCK_INFO,
        CONNECTED_PLAYLIST_FROM_APPLICATION,
        CONNECTED_PLAYLIST_FROM_CHROMECAST
    }
}
