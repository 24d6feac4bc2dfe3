/*
 * Turns each TodayResponse into one carousel model, once for the news list and once for the
 * perspective list. newsModelFlow and perspectiveModelFlow wrap an upstream response flow in a
 * flow whose collect forwards every response to a nested collector. That collector calls
 * createPerspectiveItems with its own title, carousel type, top margin and model type, then emits
 * the result downstream. createPerspectiveItems maps every list entry to a PerspectiveCard that
 * shares the same click helper and tracking managers, and hands the cards to buildCarouselV2 from
 * the parent factory. Nothing is cached, so every upstream emission rebuilds the whole carousel.
 */
package app.today.carousel

import android.view.View
import androidx.annotation.StringRes
import app.click.MutableClickHelper
import app.kochava.KochavaEventTracker
import app.podcast2.PerspectiveCard
import app.time.RelativeTimeFormatter as DateFormatUseCase
import app.time.RelativeTimeFormatter
import app.today.carousel2.CarouselEpoxyModel
import app.tracking.VisionAnalyticsEventManager
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.TodayPerspectiveResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import dynamic.DynamicRecyclerViewModel

/**
 * Holds the analytics and Kochava trackers that createPerspectiveItems passes into every card, and
 * inherits buildCarouselV2 from TodayCarouselFactory.
 */
class PerspectiveUseCase(
    val dateUseCase: DateFormatUseCase,
    val analyticsEventManager: VisionAnalyticsEventManager,
    val kochavaEventTrackerManager: KochavaEventTracker,
) : TodayCarouselFactory() {

    /**
     * Nothing runs until collect is called, and each collect calls todayResponseFlow.collect
     * again, so two collectors start two separate upstream collections.
     */
    class NewsModelFlow(
        private val todayResponseFlow: Flow<TodayResponse>,
        private val perspectiveUseCase: PerspectiveUseCase,
        private val clickHelper: MutableClickHelper
    ) : Flow<CarouselEpoxyModel> {

        override suspend fun collect(collector: FlowCollector<CarouselEpoxyModel>) {
            // Suspends until todayResponseFlow completes, and every upstream value passes through
            // NewsModelCollector.emit before the downstream collector sees anything.
            this.todayResponseFlow.collect(
                NewsModelCollector(
                    flowCollector = collector,
                    perspectiveUseCase,
                    clickHelper
                )
            )
        }

        class NewsModelCollector(
            private val flowCollector: FlowCollector<CarouselEpoxyModel>,
            private val perspectiveUseCase: PerspectiveUseCase,
            private val clickHelper: MutableClickHelper
        ) : FlowCollector<TodayResponse> {
            /**
             * Maps one response to exactly one carousel model built from newsList, so downstream
             * gets one emission per upstream response.
             */
            override suspend fun emit(value: TodayResponse) {
                val newsModels = perspectiveUseCase.createPerspectiveItems(
                    perspectiveList = value?.newsList,
                    clickHelper = clickHelper,
                    carouselTitleRes = TodayCarouselTitles.NEWS_TITLE_RES,
                    cta = CarouselViewV2.CarouselType.NEWS,
                    extraTopMargin = ViewUtils.dpToPx(20),
                    modelType = "news"
                )
                // Because this emit suspends inside the upstream collect, the next response is not
                // handled until the downstream collector returns.
                flowCollector.emit(newsModels)
            }
        }
    }

    /**
     * Builds the carousel for one list, and a null list leads to buildCarouselV2 with no cards
     * instead of an exception. Example: a list of three responses gives three PerspectiveCard
     * instances in the same order, each tagged with the given modelType.
     */
    suspend fun createPerspectiveItems(
        perspectiveList: List<TodayPerspectiveResponse>?,
        clickHelper: MutableClickHelper,
        @StringRes carouselTitleRes: Int,
        cta: CarouselViewV2.CarouselType,
        extraTopMargin: Int,
        modelType: String
    ): CarouselEpoxyModel {
        // Each item gets a fresh RelativeTimeFormatter for its datetime.
        val models = (perspectiveList ?: emptyList()).map { todayPerspectiveResponse ->
            PerspectiveCard(
                perspectiveResponse = todayPerspectiveResponse,
                dateStr = RelativeTimeFormatter().formatString(
                    todayPerspectiveResponse.datetime
                ) ,
                clickHelper = clickHelper,
                analyticsManager = analyticsEventManager,
                kochavaManager = kochavaEventTrackerManager,
                modelType = modelType
            )
        }

        // The title resource, carousel type and top margin reach only the carousel container here,
        // while the cards themselves get only modelType.
        return buildCarouselV2(
            cards = models,
            clickHelper = clickHelper,
            titleTextRes = carouselTitleRes,
            cta = cta,
            extraTopMargin = extraTopMargin
        )
    }

    /**
     * Runs the same pipeline as NewsModelFlow, but it reads perspectiveList and uses the
     * perspective title, the PERSPECTIVES type, a 21 dp margin and the perspective model type.
     */
    class PerspectiveModelFlow(
        private val todayResponseFlow: Flow<TodayResponse>,
        private val perspectiveUseCase: PerspectiveUseCase,
        private val clickHelper: MutableClickHelper,
    ) : Flow<CarouselEpoxyModel> {

        override suspend fun collect(collector: FlowCollector<CarouselEpoxyModel>) {
            this.todayResponseFlow.collect(
                PerspectiveModelCollector(
                    flowCollector = collector,
                    perspectiveUseCase,
                    clickHelper
                )
            )
        }

        class PerspectiveModelCollector(
            private val flowCollector: FlowCollector<CarouselEpoxyModel>,
            private val perspectiveUseCase: PerspectiveUseCase,
            private val clickHelper: MutableClickHelper
        ) : FlowCollector<TodayResponse> {
            override suspend fun emit(value: TodayResponse) {
                val newsModels = perspectiveUseCase.createPerspectiveItems(
                    perspectiveList = value?.perspectiveList,
                    clickHelper = clickHelper,
                    carouselTitleRes = TodayCarouselTitles.PERSPECTIVE_TITLE_RES,
                    cta = CarouselViewV2.CarouselType.PERSPECTIVES,
                    extraTopMargin = ViewUtils.dpToPx(21),
                    modelType = "perspective"
                )
                flowCollector.emit(newsModels)
            }
        }
    }

    /**
     * The return type widens Flow<CarouselEpoxyModel> to the screen's item type, which compiles
     * because Flow is covariant in its element type and CarouselEpoxyModel is therefore a
     * DynamicRecyclerViewModel.
     */
    fun newsModelFlow(
        todayResponseFlow: Flow<TodayResponse>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        return NewsModelFlow(todayResponseFlow, this, onClickHelper)
    }

    fun perspectiveModelFlow(
        todayResponseFlow: Flow<TodayResponse>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        return PerspectiveModelFlow(todayResponseFlow, this, onClickHelper)
    }
}
