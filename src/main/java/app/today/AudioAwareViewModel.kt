/*
 * Keeps the id of the episode that is actively playing and tells subclasses when it changes. A new
 * notification payload and a player state change both run refreshEpisodeId, which keeps the
 * payload's episode id only while the inherited playerState is PreparingPlay, Playing or
 * Buffering, and otherwise sets it to null. updateCurrentEpisodeId calls onCurrentEpisodeIdChanged
 * only when the value really differs.
 */
package app.today

import app.activeaudio.PlayStateViewModel
import app.notification2.AudioNotificationData
import app.player.control.ListenerRegistrar
import app.podcast.profile.getListenState
import com.lormeria.fourier.player.FourierPlayerState

abstract class AudioAwareViewModel(audioStateBroadcaster: ListenerRegistrar) : PlayStateViewModel(audioStateBroadcaster) {

    var currentEpisodeId: Long? = null
        private set
    /**
     * The latest payload is kept so that a state change alone can recompute the id without a new
     * payload.
     */
    private var audioNotificationData2: AudioNotificationData? = null

    fun episodeIdOf(audioNotificationData: AudioNotificationData?): Long? {
        return audioNotificationData?.getListenState()?.episodeId
    }

    override fun setNotificationData(data: AudioNotificationData?) {
        super.setNotificationData(data)
        audioNotificationData2 = data
        refreshEpisodeId(data)
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        refreshEpisodeId(audioNotificationData2)
    }

    fun refreshEpisodeId(data: AudioNotificationData?) {
        val enabled = playerState == FourierPlayerState.PlayerState.PreparingPlay ||
                playerState == FourierPlayerState.PlayerState.Playing ||
                playerState == FourierPlayerState.PlayerState.Buffering

        updateCurrentEpisodeId(
            if (enabled) episodeIdOf(data) else null
        )
    }

    fun updateCurrentEpisodeId(value: Long?) {
        // For example, a switch from Playing to Buffering with the same payload keeps the same id
        // and fires no callback.
        if (currentEpisodeId != value) {
            currentEpisodeId = value
            onCurrentEpisodeIdChanged()
        }
    }

    abstract fun onCurrentEpisodeIdChanged()
}
