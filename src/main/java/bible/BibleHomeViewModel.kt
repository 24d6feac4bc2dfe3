/*
 * Feeds two card carousels on a Bible home screen from the category repository. On construction,
 * kickoff starts two independent coroutines in viewModelScope. Each one collects a news flow for
 * one category key, skips null emissions, turns each response into a carousel model through
 * buildCarousel, and posts the model and a visibility value to LiveData. Every card and both
 * carousels share one MutableClickHelper, so a ClickHelper bound through trackClick is wired to
 * both carousels.
 */
package bible

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsConstants
import repository.CategoryRepository
import app.click.ClickHelper
import app.click.MutableClickHelper
import app.devotion.DevotionConstants
import app.flow.filterNotNull
import app.kochava.KochavaEventTracker
import app.podcast2.DevotionCard
import app.today.carousel.DevotionDateFormatter
import app.tracking.VisionAnalyticsEventManager
import app.ui2.toVisibility
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

class BibleHomeViewModel(
    private val categoryRepository: CategoryRepository,
    private val dateUseCase: DevotionDateFormatter,
    private val analyticsEventManager: VisionAnalyticsEventManager,
    private val kochavaEventTrackerManager: KochavaEventTracker,
) : ViewModel() {

    val memorizationCarousel = MutableLiveData<CarouselViewV2.CarouselV2Model>()
    /**
     * Starts as false, so the carousel stays hidden until a non-null response arrives with at
     * least one card.
     */
    val memorizationVisibility = MutableLiveData(false.toVisibility())
    val soulFoodCarousel = MutableLiveData<CarouselViewV2.CarouselV2Model>()
    val soulFoodVisibility = MutableLiveData(false.toVisibility())
    /**
     * Shared by both carousels and all of their cards, and bound to an outside helper by
     * trackClick.
     */
    private val logger = MutableClickHelper(BibleHomeViewModel::class.java)

    /**
     * Collection starts as soon as the ViewModel is created, before any view observes the
     * LiveData.
     */
    init {
        kickoff()
    }

    /**
     * Each non-null article becomes a WordOfTheDayResponse, then a DevotionModel with no audio and
     * a date label (null when datetime is null), then a DevotionCard. A null response or null news
     * list yields null cards, not an empty list. For example, seven articles including two nulls
     * give five cards.
     */
    private suspend fun buildCarousel(
        newsResponse: NewsResponse?,
        titleDrawableRes: Int,
        cta: CarouselViewV2.CarouselType,
        analyticsName: Int,
    ): CarouselViewV2.CarouselV2Model {
        // At most the first five articles are shown
        val devotionCards = newsResponse?.news?.filterNotNull()?.let { if (it.size >= 5) it.subList(0, 5) else it }?.map {
            WordOfTheDayResponse(
                title = it.headline,
                description = it.description,
                url = it.url,
                datetime = it.datetime
            )
        }?.map {
            DevotionCard.DevotionModel(
                serverModel = it,
                date = it.datetime?.let { datetime -> dateUseCase.getDateLabel(datetime) },
                audioData = null,
                analyticsName = analyticsName
            )
        }?.map {
            DevotionCard(
                devotionModel = it,
                clickHelper = logger,
                analyticsManager = analyticsEventManager,
                kochavaManager = kochavaEventTrackerManager
            )
        }

        return CarouselViewV2.CarouselV2Model(
            titleImageRes = titleDrawableRes,
            cards = devotionCards,
            clickHelper = logger,
            cta = cta,
        )
    }

    private fun kickoff() {
        viewModelScope.launch {
            // Null responses are dropped, so the previous carousel stays in place until the next
            // non-null emission.
            categoryRepository.getNews(categoryRepository.getScriptureKey()).filterNotNull()
                .map {
                    buildCarousel(
                        newsResponse = it,
                        titleDrawableRes = DevotionConstants.memorizationTitleRes,
                        cta = CarouselViewV2.CarouselType.BIBLE_HOME_MEMORIZATION,
                        analyticsName = AnalyticsConstants.memorizationAnalyticsName
                    )
                }.collect {
                    // Assigning value directly relies on viewModelScope running on the main
                    // dispatcher.
                    memorizationCarousel.value = it
                    // Recomputed on every emission, so a later empty response hides a carousel
                    // that was showing.
                    memorizationVisibility.value = (it.cards?.isNotEmpty() ?: false).toVisibility()
                }
        }
        viewModelScope.launch {
            // Same pipeline for the soul food category, launched separately so either carousel can
            // appear first.
            categoryRepository.getNews(categoryRepository.getSoulFoodCategory()).filterNotNull()
                .map {
                    buildCarousel(
                        newsResponse = it,
                        titleDrawableRes = DevotionConstants.soulFoodTitleRes,
                        cta = CarouselViewV2.CarouselType.BIBLE_HOME_SOUL_FOOD,
                        analyticsName = AnalyticsConstants.soulFoodAnalyticsName
                    )
                }.collect {
                    soulFoodCarousel.value = it
                    soulFoodVisibility.value = (it.cards?.isNotEmpty() ?: false).toVisibility()
                }
        }
    }

    /**
     * Each card and carousel was built with the shared helper, so one call covers both carousels.
     */
    fun trackClick(clickHelper: ClickHelper) {
        logger.bind(clickHelper)
    }
}
