/*
 * Maps each today response to a single card that lists its live videos, and liveVideoFlow returns
 * the same flow as showLiveVideo.
 */
package app.today.carousel

import android.view.View
import app.click.MutableClickHelper
import app.podcast2.VideoLiveListCard
import app.timewindow.TimeWindowRefs
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dynamic.DynamicRecyclerViewModel

class LiveVideoUseCase : TodayCarouselFactory() {

    private val liveVideoHelper = TimeWindowRefs(Dispatchers.Default)

    fun showLiveVideo(
        todayResponseFlow: Flow<TodayResponse?>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // A null response or list becomes an empty list. Each entry becomes a model with its image
        // url, video url and headline, and the list is wrapped in one card with the click helper.
        // One card is emitted per upstream value, even when the list is empty.
        return todayResponseFlow
            .map { it?.liveVideos.orEmpty() }
            .map { liveList ->
                liveList.map { live ->
                    VideoLiveListCard.VideoLiveModel(
                        imageUrl = live.imgUrl,
                        videoUrl = live.url,
                        headLine = live.headline
                    )
                }
            }
            .map {
                VideoLiveListCard(it, onClickHelper)
            }
    }

    fun liveVideoFlow(
        todayResponseFlow: Flow<TodayResponse?>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // Delegates with the same arguments, so both functions give equivalent flows.
        return showLiveVideo(todayResponseFlow, onClickHelper)
    }
}
