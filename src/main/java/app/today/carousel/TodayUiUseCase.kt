/*
 * Assembles the full list of Today screen items from one stream of today responses. buildFlows
 * creates one item flow per section, and all of them share the same non-null response flow and the
 * same logger click helper. combinedModelsFlow wraps these flows in CombinedModelsFlow, which
 * combines their latest values into an array and passes that array through buildTodayItems to
 * insert the primary ad after the first item. setLogHelper binds a ClickHelper to the shared
 * logger object that every section flow received when it was built.
 */
package app.today.carousel

import android.view.View
import app.click.ClickHelper
import app.click.MutableClickHelper
import app.evvanor.AlertModel
import logging.Logger
import unstructured.NewsRepository
import app.today.ItemStyle
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import dynamic.DynamicRecyclerViewModel

class TodayUiUseCase(
    val audioUseCase: AudioUseCase,
    val podcastV2AdHelper: ItemStyle,
    val categoryUseCase: TodayCarouselUseCase,
    val devotionUseCase: DevotionUseCase,
    val extrasUseCase: ExtrasUseCase,
    val perspectiveUseCase: PerspectiveUseCase,
    val todayRepository: NewsRepository<TodayResponse>,
    val evvaNorUseCase: EvvaNorUseCase,
    val liveVideoUseCase: LiveVideoUseCase,
) {
    /**
     * One MutableClickHelper instance goes to every section flow, so all of them hold this same
     * object that setLogHelper later binds.
     */
    val logger = MutableClickHelper("TodayUseCase")

    private fun buildFlows(
        todayResponseFlow: Flow<TodayResponse>,
        nowPlayingRadioStreamId: Flow<String?>,
    ): List<Flow<DynamicRecyclerViewModel<out View>>> {

        // The order of this list becomes the order of the items that buildTodayItems returns:
        // index 0 is expected to hold the alert model, and the primary ad goes in at index 1. With
        // 13 flows, a full combine array has 13 entries.
        return listOf(
            extrasUseCase.getAlertModel(todayResponseFlow, logger),
            evvaNorUseCase.getEvvaNorModel(todayResponseFlow, nowPlayingRadioStreamId, logger),
            liveVideoUseCase.showLiveVideo(todayResponseFlow, logger),
            devotionUseCase.defaultStateFlow(),
            devotionUseCase.getDevotionWordOfTheDay(todayResponseFlow, logger),
            devotionUseCase.getDevotionWordOfTheDay180(todayResponseFlow, logger),
            extrasUseCase.createAdViewFlow(
                adSection = "today-secondary",
                isLargeAd = false,
                podcastV2AdHelper,
                topMargin = ViewUtils.dpToPx(32),
                bottomMargin = ViewUtils.dpToPx(28)
            ),
            audioUseCase.getPodcastModel(todayResponseFlow, logger),
            perspectiveUseCase.newsModelFlow(todayResponseFlow, logger),
            audioUseCase.getBulletin(todayResponseFlow, logger),
            perspectiveUseCase.perspectiveModelFlow(todayResponseFlow, logger),
            categoryUseCase.getCategoryModels(todayResponseFlow, logger),
            extrasUseCase.createAdViewFlow(
                adSection = "today-large",
                isLargeAd = true,
                podcastV2AdHelper,
                topMargin = ViewUtils.dpToPx(51),
                bottomMargin = ViewUtils.dpToPx(40),
            ),
        )
    }

    /**
     * filterNotNull drops null observations from the repository, so the section flows only ever
     * receive actual responses.
     */
    fun combinedModelsFlow(nowPlayingRadioStreamId: Flow<String?>): Flow<List<DynamicRecyclerViewModel<out View>>> {
        return CombinedModelsFlow(
            buildFlows(
                todayResponseFlow = todayRepository.observe().filterNotNull(), nowPlayingRadioStreamId
            ).toTypedArray(), this
        )
    }

    class CombinedModelsFlow(
        private val flows: Array<Flow<DynamicRecyclerViewModel<out View>>>,
        private val todayUiUseCase: TodayUiUseCase
    ) : Flow<List<DynamicRecyclerViewModel<out View>>> {

        /**
         * combine emits nothing until every flow has emitted at least once, and after that it
         * re-emits on any change with the latest value of each flow. A section flow that never
         * emits therefore keeps the whole list from appearing.
         */
        override suspend fun collect(collector: FlowCollector<List<DynamicRecyclerViewModel<out View>>>) {
            combine(
                flows = flows.toList()
            ) { response ->
                Logger.log("Today screen has %s elements", response.size)
                todayUiUseCase.buildTodayItems(response)
            }.collect(collector)
        }
    }

    /**
     * Example: 13 combined items become 14, with the today-primary ad at index 1 and the former
     * index 1 moved to 2. An empty array makes items[0] throw, and the catch then returns an empty
     * list with no ad added.
     */
    fun buildTodayItems(items: Array<DynamicRecyclerViewModel<out View>>): List<DynamicRecyclerViewModel<out View>> {
        val newItems = try {
            val isVisible = (items[0] as? AlertModel)?.alertModel?.isVisible == true
            // The primary ad always goes right after the first item
            items.toMutableList().apply {
                // A new primary ad model is created on every combined emission instead of being
                // reused.
                add(
                    1, extrasUseCase.createAdView(
                        adSection = "today-primary",
                        isLargeAd = false,
                        podcastV2AdHelper
                    )
                )
            }
        } catch (ignored: Throwable) {
            items.toList()
        }

        return newItems
    }

    /**
     * Can be called before or after combinedModelsFlow, because the section flows hold a reference
     * to this same logger object.
     */
    fun setLogHelper(helper: ClickHelper) {
        logger.bind(helper)
    }

}
