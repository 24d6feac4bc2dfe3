/*
 * Saves the playback position of the current podcast episode as its listen state through
 * EpisodeSubscriptionDao, driven by player state changes. Entering Playing starts a coroutine that
 * saves right away and then every persistIntervalMillis. Buffering, Ended, Error and Paused cancel
 * that coroutine and save once more. Each save reads the position from mediaPlayer and skips a
 * zero position. Subclasses can change the interval and the write through the open members.
 */
package app.podcast4

import androidx.lifecycle.viewModelScope
import app.activeaudio.PlayStateViewModel
import app.episode.dao.EpisodeSubscriptionDao
import logging.Logger
import app.notification2.AudioNotificationData
import app.player.control.ListenerRegistrar
import app.player.control.PlayerControls
import app.podcast.profile.getListenState
import app.support.Clock
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import podcast.EpisodeListenState

open class PodcastEpisodePositionPersistence(
    audioStateBroadcaster: ListenerRegistrar,
    val subscriptionDao: EpisodeSubscriptionDao,
    val mediaPlayer: PlayerControls
) : PlayStateViewModel(audioStateBroadcaster) {

    var persistenceJob: Job? = null
    /**
     * Ten seconds between saves while playing; open so subclasses can change it.
     */
    open val persistIntervalMillis = 10000L

    override fun setNotificationData(notificationData: AudioNotificationData?) {
        // Captures the current notification data before super replaces it, so the position is
        // written against the episode that was playing rather than the new one.
        persistPodcastContentPositionAsync()
        super.setNotificationData(notificationData)
    }

    @Synchronized
    fun stopPersistenceJob() {
        persistenceJob?.cancel()
        // Read before launching, so the coroutine saves against the episode that is current at the
        // moment of stopping.
        val audioNotificationDataValue = audioNotificationData.value
        viewModelScope.launch {
            updateAndPersistContentPosition(audioNotificationDataValue)
        }
    }

    open fun onPersistenceStopped() {
    }

    private suspend fun updateAndPersistContentPosition(audioNotificationDataValue: AudioNotificationData?) {
        val longValue = mediaPlayer.getCurrentPosition()
        // A zero position counts as nothing to save, so stored progress is not reset to the start.
        if (longValue == 0L) {
            return
        }

        // Copies the existing listen state with the new position and the current time. When the
        // data is null or has no listen state, nothing is written.
        audioNotificationDataValue?.getListenState()
            ?.copy(progressMs = longValue, updateTimeMs = Clock.now())?.let {
                persistListenState(
                    it
                )
            }
    }

    override fun stateChangeListener(playerState: PlayerState) {
        super.stateChangeListener(playerState)
        when (playerState) {
            PlayerState.Playing -> {
                startPersistenceJob()
            }

            // These states leave any running job as it is, so saving carries on, or stays stopped.
            PlayerState.Stop,
            PlayerState.Other,
            PlayerState.PreparingPlay -> {
                // ignore
            }

            PlayerState.Buffering,
            PlayerState.Ended,
            is PlayerState.Error,
            PlayerState.Paused -> {
                stopPersistenceJob()
            }
        }
    }

    suspend fun persistCurrentPosition() {
        val audioNotificationDataValue = audioNotificationData.value
        updateAndPersistContentPosition(audioNotificationDataValue)
    }

    fun persistPodcastContentPositionAsync() {
        val audioNotificationDataValue = audioNotificationData.value
        // Runs in a new scope that is not tied to viewModelScope, so this save is not cancelled
        // when the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            updateAndPersistContentPosition(audioNotificationDataValue)
        }
    }

    open suspend fun persistListenState(listenState: EpisodeListenState) {
        subscriptionDao.updateListenState(listenState)
    }

    @Synchronized
    fun startPersistenceJob() {
        // Cancelling first keeps at most one periodic job running, even if Playing is reported
        // twice in a row.
        persistenceJob?.cancel()
        try {
            persistenceJob = viewModelScope.launch(Dispatchers.IO) {
                // Saves once right away, then loops until cancelled, with delay as the
                // cancellation point.
                persistCurrentPosition()

                while (true) {
                    delay(persistIntervalMillis)
                    persistCurrentPosition()
                }
            }
        } finally {
            Logger.info("Stop periodic job")
        }
    }
}
