/*
 * Shows a podcast playlist through the PaddedFragment base class, which reads its download
 * manager, view model and click helper from the overrides at the end. The autoplay setting and the
 * first listen-list item are read by blocking calls while the fragment is built, before the view
 * model and click helper are created from them. A content-URL item click navigates up and then
 * shows that item's audio notification. Download starts are reported to both analytics trackers.
 */
package com.lormeria.vision.feature_bardeen.ui.audio

import android.os.Bundle
import app.playback.notification2.ChapterAudioMapping
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.SimpleClickHelper
import app.datastore.UserRepository
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import app.click.model.ClickEvents
import app.kochava.KochavaEventTracker
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import unstructured.NewsRepository
import app.notification2.AudioNotificationDataStreaming
import app.player.control.ListenerRegistrar
import app.playback.notification2.toPlaybackNotification
import app.podcast4.NotificationDataBuilder
import app.playback.notification.PlayerStateTracker
import app.tracking.VisionAnalyticsEventManager
import app.work.WorkSupervisor
import com.lormeria.vision.core_data.domain.server.TodayResponse
import au.org.vision.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import podcast.playlist.PaddedFragment
import podcast.playlist.PlaylistSeeAllViewModel

class PlaylistSeeAllFragment : PaddedFragment(), AnalyticsHost {
    // Its getter is renamed on the JVM, apart from the base class's getDownloadManager()
    @get:JvmName("downloadManagerProperty")
    private val downloadManager: WorkSupervisor by inject()
    /**
     * Lazy because requireContext() fails before the fragment is attached, so the name is resolved
     * on first read.
     */
    override val analyticsName by lazy { requireContext().getString(R.string.analyticsPlaylistSeeAll) }
    override fun isDownloadEnabled(): Boolean
        = true
    private val newsRepository: NewsRepository<TodayResponse> by inject(named<TodayResponse>())
    override val tracker: VisionAnalyticsEventManager by inject()
    override val analytics: KochavaEventTracker by inject()
    private val userRepository: UserRepository by inject()

    // Resolved while the fragment is constructed; the view model and click helper below need them.
    override val isPlaylistFeatureOn: Boolean = runBlocking { userRepository.getIsAutoplayAudioOn() }
    private val streamAfterPlaylist: AudioNotificationDataStreaming? =
        runBlocking {
            // Waits for the repository's first emission and maps only its first listen-list entry
            // as a stream; a null emission, a null list or an empty list leaves this null.
            newsRepository.observe().first()?.listenList?.firstOrNull()
                ?.toPlaybackNotification(ChapterAudioMapping.STREAM)
        }

    private val listenerRegistrar: ListenerRegistrar by inject()
    private val showEpisodeSubscriptionDao: EpisodeSubscriptionDao by inject()
    private val showEpisodeDao: ShowEpisodeDao by inject()
    private val notificationDataBuilder: NotificationDataBuilder by inject()
    /**
     * Built with the same registrar that the view model receives as its audio state broadcaster,
     * so both work from one listener source.
     */
    private val baseServiceBinder = PlayerStateTracker(listenerRegistrar)

    private val podcastViewModel: PlaylistSeeAllViewModel =
        PlaylistSeeAllViewModel(
            audioData = baseServiceBinder.audioData,
            audioStateBroadcaster = listenerRegistrar,
            subscriptionDao = showEpisodeSubscriptionDao,
            playlistUseCase = notificationDataBuilder,
            showEpisodeDao = showEpisodeDao,
            streamAfterPlaylist = streamAfterPlaylist
        )

    /**
     * Gets the autoplay flag as it was read at construction, so a later change to the setting is
     * not seen by this helper.
     */
    private val playbackSource: ClickHelper =
        SimpleClickHelper(
            onItemClick = this::onItemClick,
            isPlaylistOn = isPlaylistFeatureOn
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base class's onCreate.
        trackFragment()
    }

    private fun onClickEvent(event: ClickEvents?) {
        // Called only from onItemClick, so navigating up always comes before the notification is
        // shown.
        navigateUp()

        (event as? ClickEvents.ContentUrl)?.let {
            showAudioNotification(it.audioNotificationData)
        }
    }

    /**
     * Does nothing when no navigator is available.
     */
    override fun navigateBack() {
        navigator?.navController?.popBackStack()
    }

    override fun recordDownloadStart(
        title: String,
        url: String,
        id: String,
    ) {
        // The same title goes to both the analytics manager and the Kochava tracker.
        tracker.trackPodcastDownload(title)
        analytics.trackPodcastV2DownloadEvent(title)
    }

    private fun onItemClick(payload: ClickPayload) {
        // Click payloads of any other type are ignored.
        if (payload is ClickPayloadContentUrl)
            onClickEvent(payload.payload)
    }

    override val navigator: NavigationController? get() {
        // Null until the fragment is attached, and also when the host activity is not a
        // NavigationController.
        return activity as? NavigationController
    }

    override fun getDownloadManager(): WorkSupervisor = downloadManager

    override fun getPodcastViewModel(): PlaylistSeeAllViewModel = podcastViewModel

    override fun getPlaybackSource(): ClickHelper = playbackSource

    override fun isHeroImageEnabled(): Boolean = false
}
