/*
 * Moves playback from one Player to another and carries over position and play/pause state.
 * switchPlayer swaps the stored player under a lock and calls handoffPlayer only when the player
 * really changes. handoffPlayer reads the outgoing player's state through getState on the main
 * dispatcher, then sets up the incoming player, stops the outgoing one and reports to the
 * listener. The read position, rewound a little, is written into the notification data through
 * adjustStartPosition, which handles single streams and playlists.
 */
package chromecast.handover

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class CastPlayerHandover(private val handoverRewindMs: Long = 5000L) {

    /**
     * The last player given to switchPlayer; it is read and replaced only inside
     * synchronized(this).
     */
    private var playerRef: Player? = null

    /**
     * The notification data with its start position already adjusted, plus whether the old player
     * was paused.
     */
    data class PlayingState(val audioNotificationData: AudioNotificationData?, val isPaused: Boolean)

    open suspend fun getState(
        newPlayer: Player?,
        audioNotificationData: AudioNotificationData?
    ): PlayingState? =
        withContext(Dispatchers.Main) {
            /**
             * With no player there is nothing to read, so the state is null.
             */
            if (newPlayer != null) {
                // With the default 5000 ms, a position of 12000 gives 7000, while 3000 stays at
                // 3000 rather than going below zero.
                val position = newPlayer.currentPosition
                // Step back by handoverRewindMs only when the position is already past it
                val rewindedPosition = if (position > handoverRewindMs) (position - handoverRewindMs) else position

                PlayingState(
                    adjustStartPosition(audioNotificationData, rewindedPosition),
                    isPaused = !newPlayer.playWhenReady
                )
            } else {
                null
            }
        }

    open suspend fun handoffPlayer(
        oldPlayer: Player?,
        newPlayer: Player?,
        audioNotificationData: AudioNotificationData?,
        switchPlayerListener: (PlayingState?) -> Unit
    ) {
        // The state comes from the old player, since that is where playback was happening.
        val state = getState(oldPlayer, audioNotificationData)

        withContext(Dispatchers.Main) {
            // A null state counts as paused, so the new player starts playing only when the old
            // one was known to be playing.
            newPlayer?.playWhenReady = !(state?.isPaused ?: true)
            // The old player stops only after the new one is set, and the listener runs last, once
            // both players are settled.
            oldPlayer?.playWhenReady = false
            switchPlayerListener(state)
        }
    }

    open fun adjustStartPosition(
        audioNotificationData: AudioNotificationData?,
        startPositionMs: Long
    ): AudioNotificationData? {
        return when (audioNotificationData) {
            // Other data types fall through to the else branch and are returned unchanged.
            null -> null
            is AudioNotificationDataStreaming -> {
                audioNotificationData.copy(
                    startPositionMs = startPositionMs
                )
            }

            is AudioPlaylistNotificationData -> {
                adjustPlaylistStartPosition(audioNotificationData, startPositionMs)
            }

            else -> audioNotificationData
        }
    }

    open fun adjustPlaylistStartPosition(
        audioPlaylistNotificationData: AudioPlaylistNotificationData,
        startPositionMs: Long
    ): AudioPlaylistNotificationData {
        val initalPlaylist = audioPlaylistNotificationData.playlist.toList()

        // Only the item at the playlist's own index gets the new position; if that index is out of
        // range, no item changes.
        val newPlaylist = initalPlaylist.mapIndexed { index, notificationData ->
            return@mapIndexed if (audioPlaylistNotificationData.index == index) {
                (notificationData as? AudioNotificationDataStreaming)?.copy(startPositionMs = startPositionMs)
                    ?: notificationData
            } else {
                notificationData
            }
        }

        // A new object is built with the same index, so the caller's playlist object is left
        // untouched.
        return AudioPlaylistNotificationData(newPlaylist, audioPlaylistNotificationData.index)
    }

    suspend fun switchPlayer(
        newPlayer: Player?,
        audioNotificationData: AudioNotificationData?,
        switchPlayerListener: (PlayingState?) -> Unit
    ) {
        // Only hand over when the active player actually changes
        synchronized(this) {
            // The player is held strongly, so a released player is still there to hand back from.
            val oldPlayer = playerRef
            // On the first call playerRef is null, so the block returns null and no handoff runs.
            if (oldPlayer != newPlayer) {
                playerRef = newPlayer
                oldPlayer
            } else {
                null
            }
        }?.let {
            handoffPlayer(it, newPlayer, audioNotificationData, switchPlayerListener)
        }
    }
}
