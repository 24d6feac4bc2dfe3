/*
 * Maps each emission of a today-response flow into a devotion carousel model, one flow per
 * carousel variant. Both public flow builders pull the devotionals section, then pass its list to
 * getDevotionsCarousel. That method wraps each entry in a DevotionCard and hands the cards to
 * buildCarouselV2 from TodayCarouselFactory. buildNowPlayingItem supplies each card's audio data,
 * which is attached only when the entry has an audio link.
 */
package app.today.carousel

import android.view.View
import androidx.annotation.DrawableRes
import app.analytics.AnalyticsNames
import app.click.ClickHelper
import app.click.MutableClickHelper
import app.devotion.DevotionTitleImages
import app.kochava.KochavaEventTracker
import app.notification2.AudioNotificationDataStreaming
import app.podcast2.DevotionCard
import dynamic.DynamicRecyclerViewModel
import app.today.carousel2.SpacerEpoxyModel
import app.tracking.VisionAnalyticsEventManager
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class DevotionUseCase (
    private val dateUseCase: DevotionDateFormatter,
    private val analyticsEventManager: VisionAnalyticsEventManager,
    private val kochavaEventTrackerManager: KochavaEventTracker
) : TodayCarouselFactory() {

    /**
     * Returns null when audioLink is null or empty, so such an entry gets no playable audio. A
     * missing title falls back to an empty string.
     */
    fun buildNowPlayingItem(response: WordOfTheDayResponse, @DrawableRes notificationIconRes: Int, nowPlayingUrl: String): AudioNotificationDataStreaming? {
        return if (!response.audioLink.isNullOrEmpty()) {
            // The image shown for playback is the carousel's nowPlayingUrl passed in by the
            // caller, not anything taken from the response.
            AudioNotificationDataStreaming(
                notificationIconRes = notificationIconRes,
                title = response.title.orEmpty(),
                imgUrl = nowPlayingUrl,
                subtitle = "",
                isAudioLive = false,
                duration = null,
                audioUrl = response.audioLink.orEmpty()
            )
        } else {
            null
        }
    }

    /**
     * Emits one carousel per upstream emission. If devotionals is null, the list passed on is
     * null. Mapping to the carousel can call the suspend getDevotionsCarousel because the map
     * lambda runs as a suspend block.
     */
    fun getDevotionWordOfTheDay(
        todayResponseFlow: Flow<TodayResponse>,
        onClickHelper: MutableClickHelper,
    ) =
        todayResponseFlow
            .map { it?.devotionals }
            .map { devotions ->
                getDevotionsCarousel(
                    wordOfTheDayList = devotions?.wordOfTheDayList,
                    onClickHelper = onClickHelper,
                    cta = CarouselViewV2.CarouselType.DEVOTION_WOTD,
                    titleImageRes = DevotionTitleImages.wordOfTheDay,
                    nowPlayingUrl = theWordForTodayUrl,
                    analyticsName = AnalyticsNames.wordOfTheDay,
                )
            }

    // A missing list is still handed on, so the carousel is built without cards.
    private suspend fun getDevotionsCarousel(
        wordOfTheDayList: List<WordOfTheDayResponse>?,
        onClickHelper: ClickHelper,
        cta: CarouselViewV2.CarouselType,
        nowPlayingUrl: String,
        titleImageRes: Int,
        extraTopMargin: Int = 0,
        analyticsName: Int,
    ): DynamicRecyclerViewModel<out View> {
        // Keeps the list order. A date label is produced only when datetime is present; otherwise
        // date stays null. Every card gets the same click helper, whose notificationIconRes also
        // sets the icon for each card's audio data.
        val devotionModels = wordOfTheDayList
            ?.map { response ->
                DevotionCard.DevotionModel(
                    date = response.datetime?.let { dateUseCase.getDateLabel(it) },
                    serverModel = response,
                    audioData = buildNowPlayingItem(
                        response = response,
                        notificationIconRes = onClickHelper.notificationIconRes,
                        nowPlayingUrl = nowPlayingUrl
                    ),
                    analyticsName = analyticsName,
                    )
                }
            ?.map { notificationModel ->
                DevotionCard(notificationModel, onClickHelper, analyticsEventManager, kochavaEventTrackerManager)
            }

        // cards is null when the input list was null, and it is empty when the list was empty.
        return buildCarouselV2(
                cards = devotionModels,
                clickHelper = onClickHelper,
                titleImageRes = titleImageRes,
                cta = cta,
                extraTopMargin = extraTopMargin
            )
    }

    /**
     * Emits a single SpacerEpoxyModel and then completes.
     */
    fun defaultStateFlow(): Flow<SpacerEpoxyModel> = flowOf(SpacerEpoxyModel())

    /**
     * Differs from getDevotionWordOfTheDay only in its inputs. It reads wordOfTheDay180List, uses
     * its own carousel type, title image and analytics name, and takes stationUrl as the
     * now-playing image. It also adds a top margin of 20 dp, converted to pixels by
     * ViewUtils.dpToPx.
     */
    fun getDevotionWordOfTheDay180(
        todayResponseFlow: Flow<TodayResponse>,
        onClickHelper: MutableClickHelper,
    ) =
        todayResponseFlow
            .map { it?.devotionals }
            .map { devotions ->
                getDevotionsCarousel(
                    wordOfTheDayList = devotions?.wordOfTheDay180List,
                    onClickHelper = onClickHelper,
                    cta = CarouselViewV2.CarouselType.DEVOTION_WOTD_180,
                    titleImageRes = DevotionTitleImages.wordOfTheDay180,
                    extraTopMargin = ViewUtils.dpToPx(20),
                    nowPlayingUrl = stationUrl,
                    analyticsName = AnalyticsNames.wordOfTheDay180,
                    )
            }
}
