/*
 * Configures the base show-profile screen for one podcast show, using its navigation arguments and
 * injected services. The show id, the progress setting and the download setting come from the
 * arguments. A subscribe click reports the show's title to two event trackers and then updates the
 * show's push topic. When a download starts, its title goes to both trackers. Item clicks from the
 * playlist toggle show an audio notification only for content-URL payloads.
 */
package com.lormeria.vision.ui.listen.showprofile

import androidx.navigation.fragment.navArgs
import au.org.vision.R
import app.click.model.ClickEvents
import app.playlist.ui.PlaylistToggleItem
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navargs.ShowProfileArgs
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.podcast.profile.PodcastShowProfileFragment
import app.podcast.profile.ShowProfileViewModel
import app.datastore.UserRepository
import app.kochava.KochavaEventTracker
import app.tracking.VisionAnalyticsEventManager
import app.work.WorkSupervisor
import push.PushTopicUseCase

class PodcastV2ShowProfileFragment : PodcastShowProfileFragment(), AnalyticsHost {

    private val analyticsTracker by inject<WorkSupervisor>()

    private val args by navArgs<ShowProfileArgs>()

    private val playlistRepository by inject<UserRepository>()

    /**
     * The lazy read defers touching the navigation arguments until the base class first asks for
     * the id.
     */
    override val episodeId: Long by lazy { args.showId }

    val shouldTrackDownload: Boolean by lazy { args.trackAsDownload }

    // Resolved once, synchronously, while the fragment is constructed
    override val isPlaylistFeatureOn: Boolean = runBlocking { playlistRepository.getIsAutoplayAudioOn() }

    private val showEpisodeDao by inject<ShowEpisodeDao>()

    /**
     * This must stay below isPlaylistFeatureOn, because properties initialize in declaration
     * order. If it moved above, it would capture the flag's default of false.
     */
    private val playbackSource: ClickHelper = PlaylistToggleItem(this::onItemClick, isPlaylistFeatureOn)

    private val showViewModel by viewModel<ShowProfileViewModel>()

    override fun getPodcastViewModel(): ShowProfileViewModel = showViewModel

    private val showRepository by inject<ShowProfileDao>()

    private val pushTopics by inject<PushTopicUseCase>()

    override val analyticsName: String by lazy {
        requireContext().getString(R.string.analytics_fragment_show_profile)
    }

    override val tracker by inject<VisionAnalyticsEventManager>()

    private val analyticsEngine by inject<KochavaEventTracker>()

    override val analytics: KochavaEventTracker get() = analyticsEngine

    /**
     * The lambda returns the base handler's result right away. The tracking and push-topic work
     * runs later on the main thread in its own scope and is not awaited.
     */
    override val onSubscribeClick: (Long, String, Boolean) -> Boolean = { showId, showName, subscribed ->
        CoroutineScope(Dispatchers.Main).launch {
            // Takes only the first emission of the profile flow. The title is null when there is
            // no profile, and that null is passed to the trackers.
            val title = showRepository.getProfile(showId).first()?.title
            if (subscribed) {
                tracker.trackPodcastSubscribe(title)
                analyticsEngine.trackPodcastV2SubscribeToShowEvent(title)
            } else {
                tracker.trackPodcastUnsubscribe(title)
                analyticsEngine.trackPodcastV2UnsubscribeToShowEvent(title)
            }
            // The show's push topic follows the subscription (joined only while podcast pushes are on)
            if (!subscribed) {
                pushTopics.unsubscribeTopic(showName)
            } else if (playlistRepository.getIsPodcastPushSettings()) {
                pushTopics.subscribeTopic(showName)
            }
        }
        super.onSubscribeClick.invoke(showId, showName, subscribed)
    }

    /**
     * The injected WorkSupervisor serves as the download manager here.
     */
    override fun getDownloadManager(): WorkSupervisor = analyticsTracker

    override fun isHeroImageEnabled(): Boolean = false

    override fun isDownloadEnabled(): Boolean = true

    override fun shouldObserveProgress(): Boolean = args.isStatusBarTranslucent

    override fun onStart() {
        super.onStart()
        trackFragment()
    }

    /**
     * Only content-URL payloads are handled, and any other payload is ignored.
     */
    private fun onItemClick(clickPayload: ClickPayload) {
        if (clickPayload is ClickPayloadContentUrl) {
            onContentUrlClick(clickPayload.payload)
        }
    }

    override fun navigateBack() {
        // The navigator is null when the host activity is not a NavigationController, and then
        // back does nothing.
        navigator?.navController?.popBackStack()
    }

    override fun recordDownloadStart(
        title: String,
        url: String,
        id: String
    ) {
        tracker.trackPodcastDownload(title)
        analyticsEngine.trackPodcastV2DownloadEvent(title)
    }

    /**
     * A null payload, or any event other than ContentUrl, shows no notification.
     */
    private fun onContentUrlClick(payload: ClickEvents?) {
        if (payload is ClickEvents.ContentUrl) {
            showAudioNotification(payload.audioNotificationData)
        }
    }

    override fun getPlaybackSource(): ClickHelper {
        return playbackSource
    }

    override val navigator: NavigationController? get() = activity as? NavigationController
}
