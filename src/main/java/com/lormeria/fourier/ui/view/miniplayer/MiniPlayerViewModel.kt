/*
 * Turns player state changes and track notification data into LiveData for a mini player bar.
 * updateBarVisibility recomputes visibility when the player state changes and when the bound
 * lifecycle pauses or resumes. It gates the result on a resumed flag, so bindLifecycle must be
 * called for the bar to appear at all. Title, artist and two flags come from observing
 * audioNotificationData.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.activeaudio.PlayStateViewModel
import app.notification2.AudioNotificationData
import app.player.control.ListenerRegistrar
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.launch

open class MiniPlayerViewModel(
    audioStateBroadcaster: ListenerRegistrar,

    ) : PlayStateViewModel(audioStateBroadcaster), LifecycleObserver {

    /**
     * Starts false, so the bar stays hidden until the bound lifecycle reports ON_RESUME.
     */
    private var resumed = false
    val barVisible = MutableLiveData(false)
    /**
     * Same decision as barVisible, expressed as a View visibility constant for direct binding.
     */
    val barVisibility = MutableLiveData(View.GONE)

    // current ui data
    val title = MutableLiveData<String>()
    val artist = MutableLiveData<String>()
    val prepared = MutableLiveData(false)
    val stopped = MutableLiveData(false)
    val paused = MutableLiveData(false)

    init {
        barVisible.postValue(false)
        // postValue delivers later on the main thread and only the last posted value survives, so
        // updateBarVisibility's result can replace these defaults before observers see them.
        barVisibility.postValue(View.GONE)
        updateBarVisibility()
        loadMiniPlayerBarData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPaused() {
        resumed = false
        updateBarVisibility()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        resumed = true
        updateBarVisibility()
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        // Visibility is recomputed before the per-state flags below; Stop and any unlisted state
        // then post barVisible as false again.
        updateBarVisibility()

        when {
            playerState is FourierPlayerState.PlayerState.Error -> {
                // nothing to do for errors
            }
            playerState is FourierPlayerState.PlayerState.Playing || playerState == FourierPlayerState.PlayerState.Buffering || playerState == FourierPlayerState.PlayerState.PreparingPlay -> {
                stopped.postValue(false)
            }
            playerState is FourierPlayerState.PlayerState.Paused -> {
                stopped.postValue(false)
            }
            playerState is FourierPlayerState.PlayerState.Stop -> {
                barVisible.postValue(false)
                stopped.postValue(true)
            }
            else -> {
                barVisible.postValue(false)
            }
        }
    }

    private fun updateBarVisibility() {
        val state = playerState
        var visible =
            state is FourierPlayerState.PlayerState.Playing || state == FourierPlayerState.PlayerState.PreparingPlay || state == FourierPlayerState.PlayerState.Buffering
        if (!visible) {
            // A paused player keeps the bar only when paused is true and prepared is not; for
            // example, Paused with isAudioGaia true and isAudioLive false shows the bar, while
            // isAudioLive true hides it.
            visible = state is FourierPlayerState.PlayerState.Paused && paused.value == true && prepared.value != true
        }

        // Nothing shows while the lifecycle is paused, whatever the player state.
        visible = visible && resumed
        barVisible.postValue(visible)
        barVisibility.postValue(if (visible) View.VISIBLE else View.GONE)

    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun loadMiniPlayerBarData() {
        viewModelScope.launch {
            // observeForever must run on the main thread, which the viewModelScope dispatcher
            // provides; the observer is not tied to any lifecycle.
            audioNotificationData.observeForever(::applyTrackInfo)
        }
    }

    private fun applyTrackInfo(data: AudioNotificationData?) {
        // A null notification leaves the previous track values in place.
        if (data != null) {
            // load all data.
            title.postValue(data.title)
            artist.postValue(data.subtitle)
            prepared.postValue(data.isAudioLive)
            paused.postValue(data.isAudioGaia)
        }
    }
}
