/*
 * Wraps another player bridge, passing state queries and playback commands straight through while
 * reworking notification updates. An update is dropped when the wrapped player is playing and the
 * data equals, or shares an audio URL with, the last accepted one. Accepted data is remembered,
 * then its start position and listen state are replaced with the episode's saved progress from the
 * subscription DAO before the wrapped player receives it. The remembered data is the only state
 * kept between calls.
 */
package app.podcast4

import app.episode.dao.EpisodeSubscriptionDao
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.player.control.FourierPlayerBridge
import app.podcast.profile.PodcastV2AudioNotificationExtra
import app.podcast.profile.getNotificationExtra
import com.lormeria.fourier.player.FourierPlayerState
import podcast.EpisodeListenState

/**
 * Interceptor that wraps another audio player.
 * It manages the "While Playing" state logic and injects saved progress
 * into the notification data it passes on.
 */
open class PodcastMediaPlayer(
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val audioPlayer: FourierPlayerBridge
) : FourierPlayerBridge {

    // Tracks the last notification data passed on to the player
    private var lastNotificationData: AudioNotificationData? = null

    override val playerState: FourierPlayerState.PlayerState
        get() = audioPlayer.playerState

    override fun pause(reason: String) {
        audioPlayer.pause(reason)
    }

    override fun stop() {
        audioPlayer.stop()
    }

    override fun initialize(reason: String) {
        audioPlayer.initialize(reason)
    }

    override suspend fun getCurrentPosition(): Long {
        return audioPlayer.getCurrentPosition()
    }

    override suspend fun updateNotificationData(audioNotificationData: AudioNotificationData) {
        // "Do not update while playing" check
        if (isDuplicateWhilePlaying(audioNotificationData)) {
            return
        }

        // The caller's data, not the reworked copy, is remembered, so the next check compares
        // against what callers pass in; skipped updates leave it as it was.
        lastNotificationData = audioNotificationData

        //updates the notify data with latest position as seen in the database
        val updatedNotificationData = updatePodcastPosition(audioNotificationData)

        audioPlayer.updateNotificationData(updatedNotificationData)
    }

    /**
     * Never true unless the wrapped player reports Playing, so identical data still passes while
     * paused or stopped. A stream entry with a new title but the same audioUrl counts as a
     * duplicate.
     */
    open fun isDuplicateWhilePlaying(audioNotificationData: AudioNotificationData): Boolean {
        val lastData = lastNotificationData
        return audioPlayer.playerState == FourierPlayerState.PlayerState.Playing
                && (lastData == audioNotificationData
                || (lastData is AudioNotificationDataStreaming
                && audioNotificationData is AudioNotificationDataStreaming
                && lastData.audioUrl == audioNotificationData.audioUrl))
    }

    private suspend fun updatePodcastPosition(audioNotificationData: AudioNotificationData): AudioNotificationData {

        // Each early return hands back the data unchanged: no podcast extra, no listen state in
        // it, or no saved state for that episode id.
        val extra = audioNotificationData.getNotificationExtra() ?: return audioNotificationData
        val listenState = extra.listenState ?: return audioNotificationData

        val savedState = subscriptionDao.getListenState(listenState.episodeId)
            ?: return audioNotificationData

        val notificationDataWithListenPosition =
            withPlaybackPosition(audioNotificationData, savedState, extra.episodeLengthSeconds)

        return notificationDataWithListenPosition
    }

    private fun withPlaybackPosition(
        audioNotificationData: AudioNotificationData,
        state: EpisodeListenState,
        episodeLengthSeconds: Long
    ): AudioNotificationData {
        return when (audioNotificationData) {

            is AudioNotificationDataStreaming -> {
                // Within the last 4 seconds counts as finished, so playback restarts from the beginning
                val hasFinished =
                    state.progressMs / 1000 >= episodeLengthSeconds - 4
                // Integer division floors the seconds: with a 600 s episode, 597000 ms gives 597
                // >= 596 and a start of 0, while 595999 ms gives 595 and keeps 595999. A length of
                // 0 makes any non-negative progress count as finished.
                val start = if (hasFinished) 0 else state.progressMs

                // The extra takes the saved state from the DAO in place of the one the caller
                // sent.
                val extra = audioNotificationData.copy(
                    extra = PodcastV2AudioNotificationExtra(
                        state,
                        episodeLengthSeconds,
                        audioNotificationData.title
                    ),
                    startPositionMs = start
                )
                return extra
            }
            else -> {
                audioNotificationData
            }
        }

    }


}
