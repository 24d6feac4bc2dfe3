/*
 * Plays a single audio stream or a playlist through ExoPlayer and reports state and playlist
 * position back to the app. PlayerComponents builds the player once and wires its state listener,
 * analytics listener and playlist tracker. Each playAudio call builds a media source, resets the
 * tracker, points playlist callbacks at the new data, sets the preparing state, then picks a start
 * strategy in startPlayback. Notification metadata is updated afterwards on an IO coroutine that
 * is not awaited.
 */
package app.playback2

import android.content.Context
import com.lormeria.fourier.background.service.BasePlayerStateHolder
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.helper.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class FourierPlayer(context: Context, private val fourierMediaSourceFactory: MediaSourceProvider, audioStateListener: BasePlayerStateHolder) {
    /**
     * Owns the single ExoPlayer and everything registered on it, so the listeners live exactly as
     * long as the player.
     */
    private class PlayerComponents(context: Context, audioStateListener: BasePlayerStateHolder) {
        /**
         * Built lazily when the player below is created. Any exception falls back to a no-argument
         * DefaultLoadControl, so creating the player never fails here.
         */
        private val loadControl by lazy {
              // Arguments follow the library order: buffer at least 10 s and at most 20 s, start
              // after 5 s buffered, and resume after 10 s following a rebuffer.
              try {
                 DefaultLoadControl.Builder()
                    .setBufferDurationsMs(10000, 20000, 5000, 10000)
                    .build()

              } catch (e: Exception) {
                Timber.e(e, "While creating DefaultLoadControl")
                  DefaultLoadControl()
              }
        }

        private val appContext: Context = context.applicationContext

        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(1)
            .setContentType(1)
            .build()
        /**
         * Declared after loadControl, which is first read here while the player is built.
         */
        val player: ExoPlayer = ExoPlayer.Builder(appContext)
            .setLoadControl(loadControl)
            .setSeekBackIncrementMs(15_000.toLong())
            .setSeekForwardIncrementMs(30_000.toLong())
            .build()

        /**
         * Replaced on every playAudio call, so the tracker below always reports through the latest
         * callback without being rebuilt.
         */
        var playlistListener: (Int) -> Unit = {}

        /**
         * The index is read from the player on every check, not captured, so it reflects the
         * current media item.
         */
        val playlistTracker = PlaylistItemTracker(getCurrentWindowIndex = {player.currentMediaItemIndex}) {
            playlistListener(it)
        }
        val playerStateListener: PlayerStateListener

        init {
            player.setWakeMode(2)
            // Assigned in init because it wraps the caller's state holder in a FourierPlayerState
            // first.
            playerStateListener = PlayerStateListener(FourierPlayerState(audioStateListener),
                NetworkChecker(context.applicationContext))
            player.addListener(playerStateListener)
            player.addAnalyticsListener(FourierAnalyticsListener(playlistTracker))

            // The player pauses itself when output becomes noisy, such as unplugged headphones.
            player.setHandleAudioBecomingNoisy(true)
        }
    }


    private val components = PlayerComponents(context, audioStateListener)

    private var isReleased = false
    val player get() = components.player
    var playlistListener: (AudioNotificationData) -> Unit = { Timber.w("onAudioPlaylistAdvanced was not initialized  (%s)", it) }
    fun playAudio(audioNotificationData: AudioNotificationData, listener: ((AudioNotificationData) -> Unit)?) {
        if (isReleased) {
            throw RuntimeException("Trying to play again in a released instance")
        }

        // When no source can be built, the call returns before the tracker, listener or state are
        // touched.
        val mediaSource = MediaSourceBuilder(fourierMediaSourceFactory).createMediaSource(audioNotificationData) ?: return


        // Clearing the last index makes the next transition report even if its index equals one
        // from the previous playlist.
        components.playlistTracker.reset()
        // The closure captures this call's data, so each reported index is applied to the playlist
        // currently playing.
        components.playlistListener = { playlistIndex ->
            playlistListener(audioNotificationData.applyPlaylistIndex(playlistIndex))
        }

        components.playerStateListener.setPreparingState()


        // Passing true lets the player handle audio focus itself.
        components.player.setAudioAttributes(components.audioAttributes, true)
        player.playWhenReady = true
        startPlayback(player, mediaSource, audioNotificationData)

        // Metadata goes to the service only when it is available; for a playlist whose current
        // item is not found, nothing is sent.
        CoroutineScope(Dispatchers.IO).launch {
            if (audioNotificationData !is AudioPlaylistNotificationData) {
                FourierPlayerService.awaitInstance().updateMetadata(audioNotificationData)
            } else {
                if (audioNotificationData.findCurrentItem() != null) {
                    FourierPlayerService.awaitInstance().updateMetadata(audioNotificationData)
                }
            }
        }

    }

    private fun startPlayback(
        player: ExoPlayer,
        mediaSource: MediaSource,
        audioNotificationData: AudioNotificationData
    ) {
        // Branch order matters. MediaSourceBuilder wraps a ProgressiveMediaSource with a non-zero start in
        // StartOffsetMediaSource, so the first branch sees a ProgressiveMediaSource only with a start of 0. A start
        // of 5000 takes the second branch instead.
        when {
            audioNotificationData is AudioNotificationDataStreaming
                    && audioNotificationData.startPositionMs != null && !audioNotificationData.isAudioLive && mediaSource is ProgressiveMediaSource -> {
                Timber.i("Playing with seek (1)")
                // Seek directly to the requested start position
                player.seekTo(audioNotificationData.startPositionMs)
                // False keeps the position set by the seek above instead of resetting to the
                // default.
                player.setMediaSource(mediaSource, false)
                player.prepare()
            }
            // This source is wrapped in a ConcatenatingMediaSource before it is set on the player.
            mediaSource is StartOffsetMediaSource -> {
                Timber.i("Playing without seek (2)")
                // StartOffsetMediaSource only forwards to the wrapped source, so seek to its offset
                player.seekTo(mediaSource.startPositionMs)
                // For a start of 5000 ms the player seeks to 5000 in the first window before
                // preparing.
                player.setMediaSource(ConcatenatingMediaSource(mediaSource), false)
                player.prepare()
            }
            audioNotificationData is AudioPlaylistNotificationData -> {
                // Start at the playlist index, using the current item's start position as offset
                val startPlaylist = audioNotificationData.index
                val currentItem = audioNotificationData.findCurrentItem()
                val offsetMs = if (currentItem is AudioNotificationDataStreaming) {
                    currentItem.startPositionMs ?: 0L
                } else 0L
                Timber.i("Playing without seek (4) on index %s offset %s", startPlaylist, offsetMs)
                player.setMediaSource(mediaSource, false)
                player.prepare()
                // The seek runs after prepare and targets a window index. With index 2 and a
                // current item starting at 3000 ms, playback begins 3000 ms into window 2.
                player.seekTo(startPlaylist, offsetMs)
            }
            else -> {
                Timber.i("Playing without seek (3)")
                // True resets the position, so playback starts at the default position of the
                // first item.
                player.setMediaSource(mediaSource, true)
                player.prepare()
            }
        }
    }

    /**
     * Only pauses playback; the media source stays set and the player is not released, then Stop
     * is reported.
     */
    fun stop(reason: String) {
        Timber.i("Stop audio reason: %s", reason)
        pause()
        components.playerStateListener.setStoppedState()
    }

    /**
     * Only playlists carry an index, so any other data is returned unchanged.
     */
    private fun AudioNotificationData.applyPlaylistIndex(index: Int): AudioNotificationData {
        return if (this is AudioPlaylistNotificationData) {
            this.copy(index = index)
        } else this
    }

    fun pause() {
        player.playWhenReady = false
    }

    /**
     * Suspends and reads the position on the Main dispatcher, so callers on other dispatchers can
     * query it.
     */
    suspend fun getContentPositionMs(): Long {
        return withContext(Dispatchers.Main) {
            components.player.contentPosition
        }
    }

}
