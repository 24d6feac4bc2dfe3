/*
 * Mirrors the notification metadata of the current audio into LiveData and reports the playback
 * state and the podcast progress for the screen. On construction, updateData launches a coroutine
 * in viewModelScope that starts observing audioNotificationData and then loops once per second.
 * Each pass reads the duration and position from the player held by the PlayerViewHolder and
 * publishes them, formatted, into podcastProgress2. Player state changes arrive through
 * stateChangeListener and are posted with postValue. attachControlView2 gives the holder its
 * control view, onCleared detaches the player and drops the view, and the loop stops when
 * viewModelScope is cancelled.
 */
package activeaudio

import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerControlView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.control.ListenerRegistrar
import fourier.mediasession.PlayerViewHolder
import app.activeaudio.PlayStateViewModel
import strings.StringRes

/**
 * Exposes the now-playing metadata, the playback state and the podcast progress of the active audio.
 */
open class ActiveAudioViewModel(private val application: Application, binder: ListenerRegistrar, private val exoplayerController: PlayerViewHolder) : PlayStateViewModel(binder) {

    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    /**
     * mediaUri and mediaUrl2 carry the same image URL from the notification data, one parsed as a
     * Uri and one as the raw string.
     */
    val mediaUri: MutableLiveData<Uri> = MutableLiveData()
    val mediaUrl2: MutableLiveData<String> = MutableLiveData()
    val streamUpNext = MutableLiveData<StreamUpNextModel>()
    val poll = MutableLiveData<PollModel>()
    val isPodcast2 = MutableLiveData(false)
    val isLive2 = MutableLiveData(false)
    val isPlaying2 = MutableLiveData(false)
    val isLoading2 = MutableLiveData(false)
    val errorMessage2 = MutableLiveData<String>()
    val streamProgress2 = MutableLiveData<StreamProgressModel>()
    val podcastProgress2 = MutableLiveData<PodcastProgressTimeModel>()
    /** Set true by a screen that wants its observers to finish, e.g. the cast video controller. */
    val finishSignal = MutableLiveData(false)
    private var separator = " "

    /**
     * Formats a remaining time as -[HH:]MM:SS; values outside the range 1 ms to under 72 hours show as zero.
     */
    fun formatRemainingTime(remainingTime: Long): String {
        // 259199999 ms is one millisecond under 72 hours, so 90061000 ms (25 h 1 min 1 s) gives
        // -25:01:01, while 0, negatives, or 72 hours and more give -00:00.
        val duration = if (remainingTime in 1..259199999) remainingTime else 0

        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        // Each unit is taken from what is left after subtracting the larger units, so minutes and
        // seconds stay below 60 while hours are not capped.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

        return if (hours > 0) {
            String.format("-%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("-%02d:%02d", minutes, seconds)
        }
    }

    fun attachControlView2(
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

    init {
        updateData()
    }

    private fun updateData() {
        viewModelScope.launch{
            // observeForever needs no lifecycle owner and must be called on the main thread, which
            // viewModelScope's Main dispatcher gives; a null value leaves the earlier fields
            // unchanged.
            audioNotificationData.observeForever { audioNotificationData ->
                if (audioNotificationData != null) {
                    title.value = audioNotificationData.title
                    subtitle.value = audioNotificationData.subtitle
                    mediaUri.value = audioNotificationData.imgUrl.toUri()
                    mediaUrl2.value=audioNotificationData.imgUrl
                    // isPodcast2 follows the notification's isPlaceholder flag.
                    isPodcast2.value = audioNotificationData.isPlaceholder
                    isLive2.value=audioNotificationData.isAudioLive
                }
            }
            // setupAudioTimer does not return on its own, so it has to run after the observer is
            // registered; it ends only when the scope is cancelled.
            setupAudioTimer()
        }
    }

    /**
     * Publishes the current position and the remaining time once per second.
     */
    private suspend fun setupAudioTimer(){
        while (true){
            // With no view or no player the duration is null and the position falls back to 0.
            val duration=exoplayerController.getPlayerView()?.player?.duration
            val currentPosition=exoplayerController.getPlayerView()?.player?.currentPosition ?: 0L
            // C.TIME_UNSET marks an unknown duration and, like a null duration, leaves
            // remainingTime null; otherwise a duration of 600000 and a position of 150000 give
            // -07:30.
            val totalTime = if (duration == C.TIME_UNSET) null else duration
            val podcastProgressModel=PodcastProgressTimeModel(
                currentTime = formatPosition(currentPosition),
                remainingTime= totalTime?.let {
                    formatRemainingTime(it - currentPosition)
                }

            )
            podcastProgress2.value=podcastProgressModel
            // delay suspends without blocking the main thread and is the point where cancellation
            // of viewModelScope stops the loop.
            delay(1000)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detach the player from the control view and drop the view
        exoplayerController.getPlayerView()?.player = null
        exoplayerController.setPlayerView(null)
    }

    /**
     * Uses the same unit split as formatRemainingTime but with no sign or range check, e.g.
     * 3725000 ms gives 01:02:05 and 65000 ms gives 01:05.
     */
    fun formatPosition(currentPositionMs: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(currentPositionMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(currentPositionMs - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(currentPositionMs - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * postValue delivers on the main thread later, so only the last value posted before delivery
     * is seen; any unlisted state only clears isPlaying2.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        when (playerState)
        {
            is FourierPlayerState.PlayerState.Error -> {
                // Behind has no message and so posts an empty string.
                errorMessage2.postValue(getErrorStringRes2(playerState)?.let { application.getString(it) } ?: "")

            }

            is FourierPlayerState.PlayerState.PreparingPlay -> {
                errorMessage2.postValue(null)
            }
            is FourierPlayerState.PlayerState.Buffering->{
                isPlaying2.postValue(false)
                isLoading2.postValue(false)

            }
            is FourierPlayerState.PlayerState.Playing ->{
                isPlaying2.postValue(true)
                isLoading2.postValue(false)
            }
            is FourierPlayerState.PlayerState.Paused ->{
                isPlaying2.postValue(false)
                isLoading2.postValue(false)
            }
            is FourierPlayerState.PlayerState.Stop ->{
                isPlaying2.postValue(false)
                isLoading2.postValue(true)
            }
            else->{

                isPlaying2.postValue(false)

            }

        }
    }

     /**
      * Same mapping as getErrorStringRes in ActiveAudioBaseViewModel: Blocked and NoInternet get
      * their own resource, Behind gets none, and every other error gets the generic one.
      */
     fun getErrorStringRes2(playerState: FourierPlayerState.PlayerState.Error): Int? {
        return when (playerState) {
            is FourierPlayerState.PlayerState.Error.Blocked -> StringRes.errorBlocked
            is FourierPlayerState.PlayerState.Error.NoInternet -> StringRes.errorNoInternet
            is FourierPlayerState.PlayerState.Error.Behind -> null
            else -> StringRes.errorGeneric
        }
    }
}
