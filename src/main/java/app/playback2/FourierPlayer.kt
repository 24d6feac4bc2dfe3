package app.playback2

import android.content.Context
import com.lormeria.fourier.background.service.BasePlayerStateHolder
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.source.d_2
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.o_2
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.helper.NetworkChecker
import app.player.control.IAudioPlayerInterface
import kt.b1_2
import kt.h_2
import kt.m0_2
import timber.log.Timber

/**
 * Plays one AudioNotificationData at a time and reports playlist item changes back as a copy of
 * that data with the new index.
 */
internal class FourierPlayer(context: Context, private val fourierMediaSourceFactory: MediaSourceProvider, audioStateListener: BasePlayerStateHolder) : IAudioPlayerInterface {
    private class PlayerComponents(context: Context, audioStateListener: BasePlayerStateHolder) {
        /**
         * Built lazily when the player below is created. Any exception falls back to a no-argument
         * gg.d_2, so creating the player never fails here.
         */
        private val loadControl by lazy {
              try {
                 gg.d_2.a_2()
                    .b(10000, 20000, 5000, 10000)
                    .a()

              } catch (e: Exception) {
                Timber.e(e, "While creating DefaultLoadControl")
                  gg.d_2()
              }
        }

        private val appContext: Context = context.applicationContext

        val audioAttributes: com.google.android.exoplayer2.audio.a_2 = com.google.android.exoplayer2.audio.a_2.e_2()
            .f(1)
            .b(1)
            .a()
        val player: com.google.android.exoplayer2.j_2 = com.google.android.exoplayer2.j_2.b_2(appContext)
            .l(loadControl)
            .m(15_000.toLong())
            .n(30_000.toLong())
            .f()

        /**
         * Replaced on every playAudio. The tracker calls through this property, so it always
         * reaches the latest callback.
         */
        var playlistListener: (Int) -> Unit = {}

        /**
         * The index is read from the player each time it is checked, never cached here.
         */
        val playlistTracker = PlaylistItemTracker(getCurrentWindowIndex = {player.U()}) {
            playlistListener(it)
        }
        val playerStateListener: PlayerStateListener

        init {
            player.V(2)
            playerStateListener = PlayerStateListener(FourierPlayerState(audioStateListener),
                NetworkChecker(context.applicationContext))
            player.Q(playerStateListener)
            player.M(FourierAnalyticsListener(playlistTracker))

            player.d(true)
        }
    }


    private val components = PlayerComponents(context, audioStateListener)

    private var isReleased = false
    private val player get() = components.player
    var playlistListener: (AudioNotificationData) -> Unit = { Timber.w("onAudioPlaylistAdvanced was not initialized  (%s)", it) }
    override fun playAudio(audioNotificationData: AudioNotificationData, listener: (AudioNotificationData) -> Unit) {
        if (isReleased) {
            throw RuntimeException("Trying to play again in a released instance")
        }

        // A null source makes the call a no-op: no state change, no playback and no metadata
        // update.
        val mediaSource = MediaSourceBuilder(fourierMediaSourceFactory).createMediaSource(audioNotificationData) ?: return


        // Reset before the new callback is installed, so the first index of the new media is
        // reported even if it matches the previous media's index.
        components.playlistTracker.reset()
        components.playlistListener = { playlistIndex ->
            playlistListener(audioNotificationData.applyPlaylistIndex(playlistIndex))
        }

        // Set before playback starts, so an idle state during preparation keeps PreparingPlay
        // instead of reporting Stop.
        components.playerStateListener.setPreparingState()


        components.player.e(components.audioAttributes, true)
        player.p(true)
        startPlayback(player, mediaSource, audioNotificationData)

        // For a playlist, metadata is updated only when findCurrentItem returns an item.
        h_2.d(m0_2.a(b1_2.b()), null, null) {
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
        player: com.google.android.exoplayer2.j_2,
        mediaSource: j_2,
        audioNotificationData: AudioNotificationData
    ) {
        // Branch order matters. MediaSourceBuilder wraps an o_2 with a non-zero start in
        // StartOffsetMediaSource, so the first branch sees an o_2 only with a start of 0. A start
        // of 5000 takes the second branch instead.
        when {
            audioNotificationData is AudioNotificationDataStreaming
                    && audioNotificationData.startPositionMs != null && !audioNotificationData.isAudioLive && mediaSource is o_2 -> {
                Timber.i("Playing with seek (1)")
                // Seek directly to the requested start position
                player.O0(audioNotificationData.startPositionMs)
                player.c0(mediaSource, false)
                player.m0()
            }
            // This source is wrapped in a d_2 before it is set on the player.
            mediaSource is StartOffsetMediaSource -> {
                Timber.i("Playing without seek (2)")
                // StartOffsetMediaSource starts from the specified offset by itself

                player.c0(d_2(mediaSource), true)
                player.m0()
            }
            audioNotificationData is AudioPlaylistNotificationData -> {
                // Start at the playlist index, using the current item's start position as offset
                val startPlaylist = audioNotificationData.index
                val currentItem = audioNotificationData.findCurrentItem()
                val offsetMs = if (currentItem is AudioNotificationDataStreaming) {
                    currentItem.startPositionMs ?: 0L
                } else 0L
                Timber.i("Playing without seek (4) on index %s offset %s", startPlaylist, offsetMs)
                player.c0(mediaSource, false)
                player.m0()
                // Runs after the source is set and prepared, so the index refers to the new
                // playlist. For example, index 2 with a current item start of 30000 starts item 2
                // at 30 s. The offset is 0 when the item is not streaming or has no start.
                player.B(startPlaylist, offsetMs)
            }
            else -> {
                Timber.i("Playing without seek (3)")
                player.c0(mediaSource, true)
                player.m0()
            }
        }
    }

    override fun stop(reason: String) {
        Timber.i("Stop audio reason: %s", reason)
        // Pauses rather than releases the player, then reports Stop regardless of the player's own
        // state.
        pause()
        components.playerStateListener.setStoppedState()
    }

    private fun AudioNotificationData.applyPlaylistIndex(index: Int): AudioNotificationData {
        return if (this is AudioPlaylistNotificationData) {
            this.copy(index = index)
        } else this
    }

    override fun pause() {
        player.p(false)
    }

    override suspend fun getContentPositionMs(): Long {
        return h_2.g(b1_2.c()) {
            components.player.P()
        }
    }

}
