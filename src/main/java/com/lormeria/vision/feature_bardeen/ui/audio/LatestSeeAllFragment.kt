/*
 * Shows a "see all" list of latest audio items by handing injected data access objects, trackers
 * and settings to PaddedFragment through overrides. Property initializers run top to bottom when
 * the fragment is built, and some read earlier properties, so their order matters. Item clicks go
 * through the SimpleClickHelper to onItemClick, then handleClickEvent, and only content URL events
 * reach playAudio.
 */
package com.lormeria.vision.feature_bardeen.ui.audio

import app.work.WorkSupervisor
import app.tracking.VisionAnalyticsEventManager
import app.kochava.KochavaEventTracker
import app.player.control.ListenerRegistrar
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import app.podcast4.NotificationDataBuilder
import app.datastore.UserRepository
import unstructured.NewsRepository
import app.playback.notification.PlayerStateTracker
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.SimpleClickHelper
import app.click.model.ClickEvents
import app.playback.notification2.toPlaybackNotification
import app.playback.notification2.ChapterAudioMapping
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import podcast.playlist.PaddedFragment
import app.listen.LatestSeeAllViewModel
import au.org.vision.R
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.TypeQualifier

class LatestSeeAllFragment : PaddedFragment(), AnalyticsHost {
    private val workSupervisor: WorkSupervisor by inject()

    private val analyticsPlaylistSeeAll by lazy { requireContext().getString(R.string.analyticsPlaylistSeeAll) }

    private val newsRepository: NewsRepository<TodayResponse> by inject(TypeQualifier(TodayResponse::class))
    private val visionAnalyticsEventManager: VisionAnalyticsEventManager by inject()
    private val kochavaEventTracker: KochavaEventTracker by inject()
    private val userRepository: UserRepository by inject()
    /**
     * Read once at construction while blocking the calling thread, so a later change to the
     * autoplay setting is not seen by this instance.
     */
    override val isPlaylistFeatureOn = runBlocking { userRepository.getIsAutoplayAudioOn() }
    /**
     * Uses only the first emission and the last listen list entry; a null response, null list or
     * empty list gives null.
     */
    private val streamAfterPlaylist = runBlocking {
        newsRepository.observe().first()?.listenList?.lastOrNull()?.toPlaybackNotification(
            ChapterAudioMapping.STREAM
        )
    }
    private val listenerRegistrar: ListenerRegistrar by inject()
    private val episodeSubscriptionDao: EpisodeSubscriptionDao by inject()
    private val showEpisodeDaoLazy = inject<ShowEpisodeDao>()
    private val notificationDataBuilder: NotificationDataBuilder by inject()
    /**
     * Built eagerly, so the lazy listenerRegistrar is resolved during construction.
     */
    private val playerStateTracker: PlayerStateTracker = PlayerStateTracker(listenerRegistrar)

    /**
     * Must stay below streamAfterPlaylist and playerStateTracker, because a property declared
     * later is still null when this initializer runs.
     */
    private val playlistSeeAllViewModel = LatestSeeAllViewModel(
        episodeSubscriptionDao,
        getShowEpisodeDao(),
        notificationDataBuilder,
        playerStateTracker.audioData,
        streamAfterPlaylist,
        listenerRegistrar
    )

    /**
     * isPlaylistOn() returns isPlaylistFeatureOn, which must already be initialized, so this stays
     * below it.
     */
    private val clickHelper: ClickHelper = SimpleClickHelper(
        onItemClick = this@LatestSeeAllFragment::onItemClick,
        isPlaylistOn = isPlaylistOn()
    )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            trackFragment()
        }

        /**
         * A null event or any event other than ContentUrl is ignored.
         */
        private fun handleClickEvent(event: ClickEvents?) {
            when (event) {
                is ClickEvents.ContentUrl -> {
                    playAudio(event.audioNotificationData)
                }
                else -> Unit
            }
        }

        override fun navigateBack() {
            navigator
                ?.navController?.popBackStack()
        }

        /**
         * Sends the title to both the Vision analytics manager and the Kochava tracker.
         */
        override fun recordDownloadStart(title: String, url: String, id: String) {
            tracker.trackPodcastDownload(title)
            analytics.trackPodcastV2DownloadEvent(title)
        }

        /**
         * Payloads of any other type are dropped without effect.
         */
        private fun onItemClick(payload: ClickPayload) {
            if (payload is ClickPayloadContentUrl) {
                handleClickEvent(payload.payload)
            }
        }

    override val tracker get() = visionAnalyticsEventManager

    override val analyticsName get() = analyticsPlaylistSeeAll

    override val analytics get() = kochavaEventTracker

    fun getShowEpisodeDao(): ShowEpisodeDao = showEpisodeDaoLazy.value

    override fun getDownloadManager() = workSupervisor

    override fun getPodcastViewModel() = playlistSeeAllViewModel

    override fun getPlaybackSource() = clickHelper

    /**
     * Null when the fragment is detached or its activity is not a NavigationController, and
     * navigateBack then does nothing.
     */
    override val navigator: NavigationController? get() = activity as? NavigationController

    override fun isDownloadEnabled(): Boolean = false

    fun isPlaylistOn(): Boolean = isPlaylistFeatureOn

    override fun isHeroImageEnabled(): Boolean = false
}
