/*
 * Turns clicks on the Today screen into navigation actions and hands each one to the
 * AlertActionListener. onClick picks a resolver by ClickPayload subtype, and the resolvers either
 * ask the TodayNavigator for destinations or build playback actions directly. A null destination
 * becomes a null action, which onClick replaces with NoOperation, so the listener is called for
 * every click that does not throw.
 */
package app.evvanor

import android.content.Context
import app.analytics.AnalyticsConstants
import app.click.ClickPayload
import app.click.ClickPayloadAny
import app.click.ClickPayloadContentUrl
import app.click.model.ClickEvents
import app.navigation2.ClickNavigator
import app.navigation2.ClickNavigator.NavigationAction
import app.navigation2.ClickNavigator.NavigationAction.PlayEpisode
import app.navigation2.ClickNavigator.NavigationAction.PlayVideo
import app.notification2.AudioNotificationDataStreaming
import app.podcast2.CategoryCard
import app.podcast2.DevotionCard
import app.podcast2.HomeCardItem
import com.lormeria.vision.core_data.domain.server.AlertResponse
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import timber.log.Timber

class TodayClickHandler(
    private val context: Context,
    private val navigator: TodayNavigator,
    private val executor: AlertActionListener
) {
    /**
     * Null audio data gives null; otherwise the audio URL and data form a ContentUrl event, played
     * as an episode whose analytics lambda only logs.
     */
    private fun audioNotification(audioNotificationData: AudioNotificationDataStreaming?): PlayEpisode? {
        return audioNotificationData?.let {
            val event = ClickEvents.ContentUrl(audioNotificationData.audioUrl, audioNotificationData)
            return PlayEpisode(event) {
                Timber.i("No analytics sent for event (1) %s", event)
            }
        }
    }

    /**
     * Carousel types go to resolveCarouselCta, alerts open a web view, and any other payload is
     * logged and yields null.
     */
    private fun resolvePayload(payload: Any?): NavigationAction? {
        return when (payload) {
            is CarouselViewV2.CarouselType -> resolveCarouselCta(payload)
            is AlertResponse -> when (val navDirection = navigator.openWebView(payload.webViewUrl ?: "", payload.ctaTitle ?: "", "Alert")) {
                null -> null
                else -> ClickNavigator.NavigationAction.Navigation(navDirection)
            }
            else -> {
                Timber.w("Payload is not processed (2) %s", payload)
                null
            }
        }
    }

    private fun resolveModel(model: HomeCardItem.CardModel): NavigationAction? {
        return when (model) {
            is EvvaNorAdapter.EvvaNorModel -> audioNotification(model.audioNotificationData)
            is DevotionCard.DevotionModel -> {
                val url: String = model.serverModel.url ?: ""
                val title: String = model.serverModel.title ?: ""
                // analyticsName becomes a string resource id looked up through the context, or an
                // empty name when null; anything thrown here is caught in onClick.
                val analyticsName: String = model.analyticsName?.toInt()?.let { context.getString(it) } ?: ""
                val navDirection = navigator.openWebView(url, title, analyticsName)
                when (navDirection) {
                    null -> null
                    else -> ClickNavigator.NavigationAction.Navigation(navDirection)
                }
            }
            is CategoryCard.CategoryClickPayload -> {
                when {
                    // Word-of-the-day categories open the topic screen with the raw nullable
                    // values, while the other categories open the category feed with each null
                    // replaced by an empty string.
                    model.categoryResponse.isWOTDType() -> {
                        val destination = navigator.openFirebaseTopic(
                            model.categoryResponse.firebaseTopic,
                            model.categoryResponse.feedName,
                        )
                        when (destination) {
                            null -> null
                            else -> ClickNavigator.NavigationAction.Navigation(destination)
                        }
                    }
                    !model.categoryResponse.isWOTDType() -> {
                        val destination = navigator.openCategory(
                            model.categoryResponse.feedName ?: "",
                            toolbarTitle = model.categoryResponse.title ?: "",
                            model.categoryResponse.firebaseTopic ?: "",
                        )
                        when (destination) {
                            null -> null
                            else -> ClickNavigator.NavigationAction.Navigation(destination)
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * The when has no else, so a new CarouselType constant must be mapped here before this
     * compiles; the two bible home types map to no destination.
     */
    private fun resolveCarouselCta(clickPayload: CarouselViewV2.CarouselType): NavigationAction? {
        Timber.i("We found a CTA: %s", clickPayload)
        val destination = when (clickPayload) {
            CarouselViewV2.CarouselType.DEVOTION_WOTD -> navigator.openDevotionWotd()
            CarouselViewV2.CarouselType.DEVOTION_WOTD_180 -> navigator.openDevotionWotd180()
            CarouselViewV2.CarouselType.PERSPECTIVES -> navigator.openPerspectives()
            CarouselViewV2.CarouselType.NEWS -> navigator.openNews()
            CarouselViewV2.CarouselType.PODCASTS -> navigator.openPodcasts()
            CarouselViewV2.CarouselType.BIBLE_HOME_MEMORIZATION -> null
            CarouselViewV2.CarouselType.BIBLE_HOME_SOUL_FOOD -> null
        }
        return when (destination) {
            null -> null
            else -> ClickNavigator.NavigationAction.Navigation(destination)
        }
    }

    /**
     * ContentUrl plays as an episode and PreRollSource as a live video, both with empty analytics
     * lambdas; web URLs open under the news article screen name, titled " " when untitled.
     */
    private fun resolveContentPayload(payload: ClickEvents?): NavigationAction? {
        return when (payload) {
            is ClickEvents.ContentUrl -> PlayEpisode(payload) {}
            is ClickEvents.WebUrl -> {
                val destination = navigator.openWebView(payload.url, payload.title ?: " ", context.getString(AnalyticsConstants.screen_name_news_article))
                when (destination) {
                    null -> null
                    else -> ClickNavigator.NavigationAction.Navigation(destination)
                }
            }
            is ClickEvents.PreRollSource -> PlayVideo(payload, isLive = true, analyticsEventLambda = {})
            // A VideoUrl is rebuilt as a PreRollSource from its URL and title, so it plays as a
            // live video; with no else, a new ClickEvents subtype must be handled here before this
            // compiles.
            null -> null
            is ClickEvents.VideoUrl -> PlayVideo(ClickEvents.PreRollSource(payload.url, payload.title), isLive = true, analyticsEventLambda = {})
        }
    }

    fun onClick(clickPayload: ClickPayload) {
        try {
            val navigationAction = when (clickPayload) {
                is ClickPayloadAny -> resolvePayload(
                    clickPayload.payload
                )
                is ClickPayloadContentUrl -> resolveContentPayload(
                    clickPayload.payload
                )
                is HomeCardItem.CarouselV2CardPayload -> resolveModel(
                    clickPayload.model
                )
                else -> {
                    Timber.w("Payload is not processed (1) %s", clickPayload)
                    null
                }
            }
            // NoOperation carries the original payload, so the listener is called even when no
            // destination was found.
            val action = navigationAction ?: ClickNavigator.NavigationAction.NoOperation(clickPayload)
            executor.onAction(action)
        } catch (ex: Throwable) {
            // Any Throwable from resolving or from the listener is logged and not rethrown.
            Timber.e(ex, "While performing click on %s", clickPayload)
        }
    }
}
