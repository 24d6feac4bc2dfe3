/*
 * Keeps the Today screen's item list in step with which listen is currently playing. Player state
 * changes post the active listen's id, or null, into listenId. An observer copies each value into
 * listenIdFlow, and todayUiUseCase builds list models from that flow. observeSections seeds
 * listenId from the current state before it starts collecting those models, and it posts each new
 * list into itemsLiveData.
 */
package app.evvanor

import app.click.ClickHelper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.player.control.ListenerRegistrar
import app.today.carousel.TodayUiUseCase
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import flow.filterNotNullFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger
import app.playback.notification2.unwrapListenResponse
import app.activeaudio.PlayStateViewModel
import dynamic.DynamicRecyclerViewModel

class TodayViewModel(
  audioStateBroadcaster: ListenerRegistrar,
  private val todayUiUseCase: TodayUiUseCase
) : PlayStateViewModel(audioStateBroadcaster) {

  /**
   * Throws every value away; it exists only so that something is always collecting listenIdFlow.
   */
  object IgnoringCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
    }
  }

  val listenId = MutableLiveData<String?>(null)
  val listenIdFlow = MutableStateFlow<String?>(null)
  val itemsLiveData =
    MutableLiveData<List<DynamicRecyclerViewModel<out View>>?>(null)

  init {
    viewModelScope.launch(Dispatchers.Default) {
      observeSections()
    }

    // Mirror every listenId change into listenIdFlow
    viewModelScope.launch {
      listenId.observeForever {
        // Each change starts its own IO coroutine to emit, so listenIdFlow, which keeps only its
        // latest value, receives ids off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
          listenIdFlow.emit(it)
        }
      }
    }


    // Keep a permanent collector on listenIdFlow so it stays hot.
    viewModelScope.launch {
      listenIdFlow.collect(IgnoringCollector)
    }
  }

  override fun stateChangeListener(playerState: PlayerState) {
    super.stateChangeListener(playerState)
    // Only Buffering, PreparingPlay and Playing count as active; any other state clears the id to
    // null.
    if (playerState == PlayerState.Buffering || playerState == PlayerState.PreparingPlay || playerState == PlayerState.Playing) {
      val listenResponse = audioNotificationData.value?.unwrapListenResponse()
      // postValue can be called from any thread, and if several posts arrive before the main
      // thread runs, only the last one is delivered.
      listenId.postValue(listenResponse?.id)
    } else {
      listenId.postValue(null)
    }
  }

  suspend fun observeSections() {
    // Seeds listenId from a snapshot of the current player state, so the list reflects playback
    // that began before any state callback.
    val state = playerState

    if (state == PlayerState.Buffering || state == PlayerState.PreparingPlay || state == PlayerState.Playing) {
      val data = audioNotificationData.value
      Logger.log("EvvaNor --> ${data?.unwrapListenResponse()}")

      val listenResponse = audioNotificationData.value?.unwrapListenResponse()
      listenId.postValue(listenResponse?.id)
    } else {
      listenId.postValue(null)
    }

    val flow = filterNotNullFlow(todayUiUseCase.combinedModelsFlow(listenIdFlow))
    // Skips a list equal to the previous one, so observers are not handed the same items twice in
    // a row.
    flow.distinctUntilChanged()
      .collect { items ->
        itemsLiveData.postValue(items)
      }
  }

  fun submitHelper(helper: ClickHelper) {
    todayUiUseCase.setLogHelper(helper)
  }

}
