/*
 * Builds the ordered list of rows for the podcast home screen and publishes it through LiveData.
 * setup cancels any earlier job and reads the first featured emission to decide where the ad row
 * goes. It then combines DAO flows for featured items, recent subscribed episodes, categories and
 * region sections with a fixed search bar, ad and footer into one list, posting a new list on
 * every upstream change. All row clicks go through the shared clickHelper, which the host binds
 * with setCarouselClickHelper. A change of the current episode reruns setup so the playing flags
 * on episode cards are rebuilt.
 */
package app.today

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.model.ClickEvents.ContentUrl
import app.click.MutableClickHelper
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.PodcastFeaturedDao
import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import app.episode.dao.ShowSectionDao
import app.home.model.ContentModel
import app.home.model.ContentModel.PodcastV2Category
import app.home.model.ContentModel.PodcastV2Section
import app.home.model.ContentModel.PodcastVerticalModel
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.ListenerRegistrar
import app.podcast3.PodcastCard.PodcastModelCard
import app.podcast4.NotificationDataBuilder
import app.podcast.profile.toNotificationItem
import app.today.PodcastCarouselItem.PagerModel
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import podcast.PodcastV2Featured
import podcast.ShowEpisodeWithState
import podcast.ShowSection
import podcast.Subscription
import au.org.vision.R
import dynamic.DynamicAdModel
import dynamic.DynamicRecyclerViewModel

open class PodcastV2HomeViewModel(
    private val sectionDao: ShowSectionDao,
    private val showProfileDao: ShowProfileDao,
    private val categoryDao: ShowCategoryDao,
    private val showEpisodeDao: ShowEpisodeDao,
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val featuredDao: PodcastFeaturedDao,
    private val regionHandler: SearchQueryProvider,
    private val podcastV2AdHelper: ItemStyle,
    private val playlistUseCase: NotificationDataBuilder,
    private val streamData: AudioNotificationDataStreaming?,
    private val isPlaylistCustom: Boolean?,
    audioStateBroadcaster: ListenerRegistrar
) : AudioAwareViewModel(audioStateBroadcaster) {

    /**
     * Holds the running collection from setup; it stays null until the first load, which
     * getSectionsState uses as its trigger to start loading.
     */
    private var setupJob: Job? = null

    /**
     * Both lists are overwritten on every emission of the subscribed-episodes combine.
     * secondaryItems is a copy of primaryItems with streamData appended when it is non-null, so
     * three episodes plus a stream give four entries.
     */
    var primaryItems: List<AudioNotificationDataStreaming>? = null
    var secondaryItems: MutableList<AudioNotificationDataStreaming>? = null
    /**
     * Stays null until the first merged list is posted.
     */
    private val sectionsState = MutableLiveData<List<DynamicRecyclerViewModel<out View>>?>(null)

    val clickHelper = MutableClickHelper(PodcastV2HomeViewModel::class.java)

    /**
     * A null subtitle from podcastV2AdHelper is passed on as an empty string.
     */
    private fun buildAdModel(): DynamicRecyclerViewModel<out View> {
        val adHelper = podcastV2AdHelper
        val adConfig = BaseAdView.BaseAdModel(
            adHelper.subtitle.orEmpty(),
            adHelper.imageSource,
            adHelper.isHighlighted,
            adHelper.spanCount,
            adHelper.titleRes,
            adHelper.actionRes
        )
        return DynamicAdModel(adConfig)
    }

    /**
     * Entries that are neither an episode nor a show are dropped before mapping. getEpisodeCard is
     * a suspend DAO lookup, so each featured list costs one query per remaining entry.
     */
    private fun getFeatured(): Flow<PodcastCarouselItem> = featuredDao.getFeatured()
        .map { list -> list.filter { it.isEpisode() || it.isShow() } }
        .map { list ->
            list.map { featured ->
                PagerModel(
                    episodeId = featured.episodeId,
                    contentUrl = getEpisodeCard(featured),
                    showId = featured.showId,
                    title = featured.title,
                    subtitle = featured.subtitle,
                    imgUrl = featured.imageUrl,
                    label = featured.label,
                    labelBackgroundColor = try {
                        // Any failure while parsing, such as a malformed color string, falls back
                        // to dark gray instead of failing the whole flow.
                        Color.parseColor(featured.labelBackgroundColor)
                    } catch (e: Throwable) {
                        Color.DKGRAY
                    }
                )
            }
        }
        .map { PodcastCarouselItem(it, clickHelper.onItemClick) }

    /**
     * Returns null when no episode matches the id. A missing episode is logged only for a positive
     * id, so an entry whose episodeId is zero or below returns null without a log line.
     */
    open suspend fun getEpisodeCard(podcastEpisodeFeatured: PodcastV2Featured): ContentUrl? {
        val episode = showEpisodeDao.getEpisode(podcastEpisodeFeatured.episodeId)
        if (episode == null && podcastEpisodeFeatured.episodeId > 0L) {
            Logger.error("Cannot find any episode with id %s", podcastEpisodeFeatured.episodeId)
        }
        return episode?.toNotificationItem(clickHelper.notificationIconRes, null)
    }

    /**
     * A null category title gives an empty toolbarTitle, but the title field itself stays null.
     */
    private fun getPodcastCategory(): Flow<BardeenDynamicRecyclerViewCarouselModel> = categoryDao.getCategories()
        .map { list ->
            list.map { category ->
                PodcastV2Category(
                    title = category.title,
                    imageUrl = category.imageUrl,
                    categoryId = category.categoryId,
                    toolbarTitle = category.title ?: "",
                )
            }
        }
        .map {
            BardeenDynamicRecyclerViewCarouselModel(
                it,
                R.string.podcast_v2_categories_title,
                title = null,
                carouselClickHelper = clickHelper,
                onSeeAllClickedPayload = null
            )
        }

    open fun toEpisodeModel(episodeWithState: ShowEpisodeWithState): ContentUrl {
        return episodeWithState.episode.toNotificationItem(clickHelper.notificationIconRes, episodeWithState.state)
    }

    private fun getSearchBar() = SearchBarItem(clickHelper, true)

    private fun getFooter() = FooterButtonItem(clickHelper)

    /**
     * Loads every profile for the section's show ids in a single DAO call, and the cards follow
     * the order of the returned profiles.
     */
    private suspend fun buildSectionCardsModel(showSection: ShowSection): BardeenDynamicRecyclerViewCarouselModel {
        val profiles = showProfileDao.getShowInId(showSection.getShowIds())
        val shows = profiles.map { profile ->
            PodcastV2Section(profile.title, profile.description, profile.imageUrl, profile.showId)
        }
        return buildSectionModel(showSection.title, shows)
    }

    private fun buildSectionModel(sectionTitle: String, data: List<PodcastV2Section>): BardeenDynamicRecyclerViewCarouselModel {
        return BardeenDynamicRecyclerViewCarouselModel(data, null, sectionTitle, null, carouselClickHelper = clickHelper, onSeeAllClickedPayload = null)
    }

    /**
     * The region arguments are read once, when setup builds the flows, so later changes to
     * regionHandler are not seen until setup runs again. On each emission the sections are built
     * one after another, each with its own profile query.
     */
    private suspend fun buildSections(): Flow<List<BardeenDynamicRecyclerViewCarouselModel>> {
        return sectionDao.getShowByRegionCodeWithFallback(regionHandler.loadSuggestions(), regionHandler.searchQuery)
            .map { sections -> sections.map { buildSectionCardsModel(it) } }
    }

    private fun buildEpisodeCard(
        episodeWithState: ShowEpisodeWithState,
        subscription: Subscription?,
        isFirstItem: Boolean,
        isLastItem: Boolean,
        audioNotificationData: AudioNotificationData
    ): ContentModel {
        // The playing flag compares against currentEpisodeId, which is why setup reruns when that
        // id changes. The media URL prefers offlineUrl, then url, then an empty string. isLastItem
        // and isFirstItem are passed in negated form.
        val episode = episodeWithState.episode
        val card = PodcastModelCard(
            episode.episodeId.toString(),
            episode.showId.toString(),
            episodeWithState.episode.title ?: "",
            episode.imageUrl ?: "",
            episode.broadcastTimeEpochSeconds ?: 0L,
            episode.durationSeconds,
            episode.offlineUrl ?: episode.url ?: "",
            !isLastItem,
            !isFirstItem,
            true,
            isPlaying = episode.episodeId == currentEpisodeId,
            unplayedPercentageProgress = calculateProgress(episodeWithState, subscription),
            audioNotificationData = audioNotificationData
        )
        return PodcastVerticalModel(episode.episodeId.toString(), card, toEpisodeModel(episodeWithState))
    }

    private fun buildSubscribedPodcastList(): Flow<DynamicRecyclerViewModel<*>> {
        // A new handler is created on every call and bound to clickHelper, so converted episode
        // payloads still reach the host's listener.
        val episodeClickHandler = EpisodeClickHandler(DynamicRecyclerViewModel::class.java)
        episodeClickHandler.bind(clickHelper)
        // Captured so the later map step can pass the full episode list from the combine step to
        // buildNotificationList.
        var latestEpisodes: List<ShowEpisodeWithState> = emptyList()
        // combine emits only after both DAO flows have emitted once, and then again whenever
        // either of them changes.
        return combine(
            subscriptionDao.getRecentEpisodes(3),
            subscriptionDao.getAllSubscriptions()
        ) { episodes, subscriptions ->
            latestEpisodes = episodes
            // If several subscriptions share a showId, associateBy keeps the last one.
            val subscriptionsByShow = subscriptions.associateBy { it.showId }
            primaryItems = playlistUseCase.mapEpisodesToNotifications(episodes, clickHelper.notificationIconRes)
            secondaryItems = primaryItems?.toMutableList()
            streamData?.let { secondaryItems?.add(it) }
            // Pairs each episode with its show's subscription, or with null when the episode's
            // show has no subscription.
            episodes.map { it to subscriptionsByShow[it.episode.showId] }
        }.map { pairs ->
            pairs.mapIndexed { index, (episodeWithState, subscription) ->
                // At most three episodes are shown, so the third one is also the last visible item.
                if (isPlaylistCustom == true) {
                    // Builds a separate notification list for each card from latestEpisodes, the
                    // card's index and streamData.
                    buildEpisodeCard(
                        episodeWithState,
                        subscription,
                        index == 0,
                        pairs.size - 1 == index || index == 2,
                        playlistUseCase.buildNotificationList(
                            latestEpisodes,
                            index,
                            streamData,
                            episodeClickHandler.notificationIconRes
                        )
                    )
                } else {
                    // Every card shares the same secondaryItems list and differs only by its
                    // index. The second card, for example, gets
                    // AudioPlaylistNotificationData(secondaryItems, 1).
                    buildEpisodeCard(
                        episodeWithState,
                        subscription,
                        index == 0,
                        pairs.size - 1 == index || index == 2,
                        AudioPlaylistNotificationData(secondaryItems ?: emptyList(), index)
                    )
                }
            }
        }.map { list ->
            if (list.isNotEmpty()) {
                // An empty list becomes a PlaceholderItem, so mergeFlows still gets a value for
                // this slot and keeps emitting.
                BardeenDynamicRecyclerViewCarouselModel(
                    if (list.size > 3) list.subList(0, 3) else list,
                    R.string.podcast_v2_my_episodes_title,
                    title = null,
                    carouselClickHelper = episodeClickHandler,
                    onSeeAllClickedPayload = ClickAction.ClickDismiss
                )
            } else {
                PlaceholderItem()
            }
        }
    }

    /**
     * Nothing is emitted until all four flows have emitted at least once. After that, any change
     * in one of them rebuilds the whole list. With three sections, for example, the list has nine
     * rows.
     */
    open fun mergeFlows(
        searchModel: DynamicRecyclerViewModel<out View>,
        pagerFlow: Flow<DynamicRecyclerViewModel<out View>>,
        subscrEpisodesFlow: Flow<DynamicRecyclerViewModel<out View>>,
        categoriesFlow: Flow<DynamicRecyclerViewModel<out View>>,
        sectionsFlow: Flow<List<DynamicRecyclerViewModel<out View>>>,
        adModel: DynamicRecyclerViewModel<out View>,
        footerModel: DynamicRecyclerViewModel<out View>,
        isFeatured: Boolean
    ): Flow<List<DynamicRecyclerViewModel<out View>>> {
        return combine(pagerFlow, subscrEpisodesFlow, categoriesFlow, sectionsFlow) { pager, subscrEpisodes, categories, sections ->
            // With featured content the ad sits right below the pager, otherwise below the subscribed episodes.
            if (isFeatured) {
                mutableListOf<DynamicRecyclerViewModel<out View>>().apply {
                    add(searchModel)
                    add(pager)
                    add(adModel)
                    add(subscrEpisodes)
                    add(categories)
                    addAll(sections)
                    add(footerModel)
                }
            } else {
                mutableListOf<DynamicRecyclerViewModel<out View>>().apply {
                    add(searchModel)
                    add(pager)
                    add(subscrEpisodes)
                    add(adModel)
                    add(categories)
                    addAll(sections)
                    add(footerModel)
                }
            }
        }
    }

    /**
     * Clicks received by the shared clickHelper are forwarded to the given helper.
     */
    open fun setCarouselClickHelper(carouselClickHelper: ClickHelper) {
        clickHelper.bind(carouselClickHelper)
    }

    override fun onCurrentEpisodeIdChanged() = setup()

    fun load() {
        setup()
    }

    fun setup() {
        // Cancelling first stops the old collection, so two runs never post alternating lists.
        setupJob?.cancel()
        setupJob = viewModelScope.launch(Dispatchers.Default) {
            val featuredFlow = getFeatured()
            var isFeatured = false
            // Only the first featured emission is taken here, and the same flow is collected again
            // inside mergeFlows. isFeatured is fixed for this run, so the ad position does not
            // change until setup reruns.
            val featured = featuredFlow.firstOrNull()
            if (!featured?.list.isNullOrEmpty()) {
                isFeatured = true
            }
            mergeFlows(
                getSearchBar(),
                featuredFlow,
                buildSubscribedPodcastList(),
                getPodcastCategory(),
                buildSections(),
                buildAdModel(),
                getFooter(),
                isFeatured
            ).collect { getSectionsState().postValue(it) }
        }
    }

    /**
     * The first call starts loading. postValue is used for the updates because collection runs on
     * Dispatchers.Default rather than the main thread.
     */
    fun getSectionsState(): MutableLiveData<List<DynamicRecyclerViewModel<out View>>?> {
        if (setupJob == null) load()
        return sectionsState
    }

    /**
     * Content-URL clicks are wrapped in ClickHomeMyEpisodePayload before being passed to the base
     * handler. If the inner payload is not a ContentUrl, the wrapper holds null. All other
     * payloads pass through unchanged.
     */
    class EpisodeClickHandler(debugId: Class<*>) : MutableClickHelper(debugId) {

        override val onItemClick: (ClickPayload) -> Unit = { payload ->
            val convertedPayload = if (payload is ClickPayloadContentUrl) {
                ClickHomeMyEpisodePayload(payload.payload as? ContentUrl)
            } else {
                payload
            }
            super.onItemClick.invoke(convertedPayload)
        }

        data class ClickHomeMyEpisodePayload(val contentUrl: ContentUrl?) : ClickPayload()
    }

    companion object {
        /**
         * Progress is returned as is when the episode is eligible for My Episodes and was
         * broadcast after the subscription. Otherwise a fully unplayed value of 100 becomes null,
         * so 100f gives null while 40f stays 40f.
         */
        fun calculateProgress(episodeWithState: ShowEpisodeWithState, subscription: Subscription?): Float? {
            val progress = episodeWithState.unplayedPercent
            return if (episodeWithState.episode.isEligibleForMyEpisodes && episodeWithState.episode.isBroadcastAfter(subscription)) {
                progress
            } else {
                progress.takeIf { it != 100f }
            }
        }
    }
}
