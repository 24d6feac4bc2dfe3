/*
 * Holds the player-facing LiveData of an active audio screen and turns each player state reported
 * through stateChangeListener into playing, loading and error values. The fields are lateinit and
 * must be assigned by whoever creates the object, since the constructor is protected and passes
 * null to PlayStateViewModel; reading one before assignment throws
 * UninitializedPropertyAccessException. attachControlView hands a PlayerControlView to the
 * PlayerViewHolder, and onCleared undoes that by clearing the view's player and then the holder's
 * view.
 */
package activeaudio

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.google.android.exoplayer2.ui.PlayerControlView
import fourier.mediasession.PlayerViewHolder
import app.activeaudio.PlayStateViewModel
import strings.StringRes

/**
 * Shared player-state handling for active audio screens; the fields must be assigned before use.
 */
open class ActiveAudioBaseViewModel protected constructor() : PlayStateViewModel(null) {
    lateinit var application: Application
    /**
     * Keeps the control view between attachControlView and onCleared, while application is used
     * only to resolve error strings.
     */
    lateinit var exoplayerController: PlayerViewHolder
    lateinit var title : MutableLiveData<String>
    lateinit var subtitle : MutableLiveData<String>
    lateinit var mediaUrl : MutableLiveData<String>
    lateinit var isPodcast : MutableLiveData<Boolean>
    lateinit var isLive : MutableLiveData<Boolean>
    lateinit var isPlaying : MutableLiveData<Boolean>
    lateinit var isLoading : MutableLiveData<Boolean>
    lateinit var errorMessage : MutableLiveData<String>
    lateinit var streamProgress : MutableLiveData<StreamProgressModel>
    lateinit var podcastProgress : MutableLiveData<PodcastProgressTimeModel>

    fun attachControlView(
        controlView: Any?
    ) {
        // Any other type, including null, is ignored, so the holder keeps whatever view it had
        // before.
        if (controlView is PlayerControlView) {
            // A non-positive timeout keeps the controller visible indefinitely.
            controlView.showTimeoutMs = -1
            exoplayerController.setPlayerView(controlView)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The view's player is cleared before the view is dropped from the holder, because
        // getPlayerView is the only way this class reaches the view.
        exoplayerController.getPlayerView()?.player = null
        exoplayerController.setPlayerView(null)
    }

    /**
     * Maps an error state to a string resource id: Blocked and NoInternet get their own messages,
     * Behind yields null, and every other error subtype falls back to the generic message.
     */
    fun getErrorStringRes(playerState: FourierPlayerState.PlayerState.Error) = when (playerState) {
        is FourierPlayerState.PlayerState.Error.Blocked -> StringRes.errorBlocked
        is FourierPlayerState.PlayerState.Error.NoInternet -> StringRes.errorNoInternet
        is FourierPlayerState.PlayerState.Error.Behind -> null
        else -> StringRes.errorGeneric
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        // The parent handler runs first; then each state sets only the flags it concerns, and any
        // unlisted state clears isPlaying while leaving isLoading and errorMessage as they were.
        when (playerState)
        {
            is FourierPlayerState.PlayerState.Error -> {
                // A null id is published as an empty string, so Error.Behind sets errorMessage to
                // "" rather than to a message.
                errorMessage.value = getErrorStringRes(playerState)?.let { application.getString(it) } ?: ""
            }
            is FourierPlayerState.PlayerState.PreparingPlay -> {
                // Starting a new play clears any earlier error.
                errorMessage.value = null
            }
            is FourierPlayerState.PlayerState.Buffering->{
                isPlaying.value=false
                isLoading.value=false
            }
            is FourierPlayerState.PlayerState.Playing ->{
                isPlaying.value=true
                isLoading.value=false
            }
            is FourierPlayerState.PlayerState.Paused ->{
                isPlaying.value=false
                isLoading.value=false
            }
            is FourierPlayerState.PlayerState.Stop ->{
                isPlaying.value=false
                isLoading.value=true
            }
            else->{
                isPlaying.value=false
            }
        }
    }
}
