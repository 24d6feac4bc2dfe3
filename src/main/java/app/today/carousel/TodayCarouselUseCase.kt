/*
 * Turns a stream of today responses into a stream of category carousels. It chains three
 * hand-written Flow wrappers, and each pairs a source flow with a collector that transforms every
 * value and emits it to the next stage. Nothing runs until the returned flow is collected.
 * Collecting it then collects CategoryModelFlow, which collects CategoryListFlow, which collects
 * the original source. One click helper is shared by every card and by the carousel. The use case
 * extends the factory and passes itself as that factory.
 */
package app.today.carousel

import app.resources.TodayResources
import android.view.View
import app.click.MutableClickHelper
import app.podcast2.CategoryCard
import dynamic.DynamicRecyclerViewModel
import app.today.carousel2.CarouselEpoxyModel
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.JalveRoResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodayCarouselUseCase : TodayCarouselFactory() {

    // Turns each today response into one carousel of category cards.
    fun getCategoryModels(
        todayResponseFlow: Flow<TodayResponse>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> = todayResponseFlow
        .let { CategoryListFlow(it) }
        .let { CategoryModelFlow(it, onClickHelper) }
        .let { CarouselFlow(it, this, onClickHelper) }

    /**
     * This wrapper is cold. Each collect call collects the source again.
     */
    private class CategoryListFlow(
        private val source: Flow<TodayResponse>
    ) : Flow<List<JalveRoResponse>> {
        override suspend fun collect(collector: FlowCollector<List<JalveRoResponse>>) =
            source.collect(CategoryListCollector(collector))
    }

    /**
     * Typed on a nullable response, so a null response or a null category list still passes on an
     * empty list. This works because FlowCollector is contravariant in its type.
     */
    private class CategoryListCollector(
        private val downstream: FlowCollector<List<JalveRoResponse>>
    ) : FlowCollector<TodayResponse?> {
        override suspend fun emit(value: TodayResponse?) =
            value?.categoryList.orEmpty().let { downstream.emit(it) }
    }

    private class CategoryModelFlow(
        private val source: Flow<List<JalveRoResponse>>,
        private val clickHelper: MutableClickHelper
    ) : Flow<List<CategoryCard>> {
        override suspend fun collect(collector: FlowCollector<List<CategoryCard>>) =
            source.collect(CategoryModelCollector(collector, clickHelper))
    }

    /**
     * Builds one CategoryCard per entry, in the same order. An empty list gives an empty card
     * list.
     */
    private class CategoryModelCollector(
        private val downstream: FlowCollector<List<CategoryCard>>,
        private val clickHelper: MutableClickHelper
    ) : FlowCollector<List<JalveRoResponse>> {

        override suspend fun emit(value: List<JalveRoResponse>) =
            value.map { CategoryCard(it, clickHelper) }
                .let { downstream.emit(it) }
    }

    private class CarouselFlow(
        private val source: Flow<List<CategoryCard>>,
        private val factory: TodayCarouselFactory,
        private val clickHelper: MutableClickHelper
    ) : Flow<CarouselEpoxyModel> {
        override suspend fun collect(collector: FlowCollector<CarouselEpoxyModel>) =
            source.collect(CarouselCollector(collector, factory, clickHelper))
    }

    /**
     * Every card list, even an empty one, gives its own carousel. The extra top margin of 18 dp is
     * turned into pixels on each emit.
     */
    private class CarouselCollector(
        private val downstream: FlowCollector<CarouselEpoxyModel>,
        private val factory: TodayCarouselFactory,
        private val clickHelper: MutableClickHelper
    ) : FlowCollector<List<CategoryCard>> {

        override suspend fun emit(value: List<CategoryCard>) =
            factory.buildCarouselV2(
                value,
                clickHelper,
                TodayResources.CATEGORIES_TITLE,
                cta = null,
                extraTopMargin = ViewUtils.dpToPx(18)
            ).let { downstream.emit(it) }
    }
}
