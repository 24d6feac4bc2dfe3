/*
 * Acts as a player event listener that keeps the latest player state and audio notification data,
 * both as plain properties and as LiveData for observers. The listener is registered with the
 * broadcaster from a coroutine on viewModelScope, and a null broadcaster means no listener is
 * registered. The fields update at once, but postValue delivers later on the main thread, so
 * observers may skip intermediate values.
 */
package app.activeaudio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import app.player.control.FourierPlayerEventListener
import app.player.control.ListenerRegistrar
import kotlinx.coroutines.launch
import fourier.mediasession.SafeSingleton
import app.notification2.AudioNotificationData

abstract class PlayStateViewModel(
    audioStateBroadcaster: ListenerRegistrar?
) : ViewModel(), FourierPlayerEventListener {

    var playerState: PlayerState? = null
        private set
    private var currentAudio: AudioNotificationData? = null

    private var _isValid = false

    /**
     * Starts with a posted null so observers see an explicit empty value.
     */
    val audioNotificationData = MutableLiveData<AudioNotificationData?>().apply {
        postValue(null)
    }
    val playerStateData = MutableLiveData<PlayerState>()

    init {
        // The listener is registered only once the value below has been set.
        val singleton = SafeSingleton<Unit>()
        viewModelScope.launch {
            singleton.getInstance()
            audioStateBroadcaster?.addListener(this@PlayStateViewModel)
        }
        singleton.setInstance(Unit)
        _isValid = true
    }

    override fun setNotificationData(notificationData: AudioNotificationData?) {
        currentAudio = notificationData
        audioNotificationData.postValue(notificationData)
    }

    override fun onCleared() {
        _isValid = false
        super.onCleared()
    }

    override fun stateChangeListener(playerState: PlayerState) {
        this.playerState = playerState
        playerStateData.postValue(playerState)
    }

    /**
     * Reports true from the end of init until onCleared runs.
     */
    override fun isPlaying() = _isValid

    override fun toString(): String {
        return "PlayStateViewModel(_isValid=$_isValid, audioNotificationData=$audioNotificationData)"
    }
}
