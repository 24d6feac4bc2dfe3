/*
 * Turns the today response into one carousel row of listen items and rebuilds it whenever the
 * response or the currently playing stream id changes. Each item is marked as playing when its id
 * matches that stream id.
 */
package app.today.carousel

import android.view.View
import app.click.MutableClickHelper
import app.evvanor.EvvaNorAdapter
import app.playback.notification2.toPlaybackNotification
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import dynamic.DynamicRecyclerViewModel

class EvvaNorUseCase : TodayCarouselFactory() {
    fun getEvvaNorModel(
        todayResponseFlow: Flow<TodayResponse?>,
        nowPlayingRadioStreamId: Flow<String?>,
        onClickHelper: MutableClickHelper,
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // combine emits only after both flows have produced a value, then re-runs on each new
        // value from either. A null response gives an adapter with an empty list.
        return todayResponseFlow.combine(nowPlayingRadioStreamId) { todayResponse, id ->
            EvvaNorAdapter(
                todayResponse?.listenList.orEmpty()
                        .map {
                            EvvaNorAdapter.EvvaNorModel(
                                it.toPlaybackNotification(onClickHelper.notificationIconRes),
                                isPlayingLiveStream = it.id == id,
                                it.rectangleImage, it.todayImage, it.tintColor
                            )
                        },
                onClickHelper
            )
        }
    }
}
