package com.lormeria.vision.ui.listen.showprofile

import androidx.navigation.fragment.navArgs
import au.org.vision.R
import clickevents.ClickEvents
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

class PodcastV2ShowProfileFragment : PodcastShowProfileFragment(), AnalyticsHost {

    private val analyticsTracker by inject<WorkSupervisor>()

    private val args by navArgs<ShowProfileArgs>()

    private val playlistRepository by inject<UserRepository>()

    /**
     * Lazy because navigation arguments can't be read while the fragment is being constructed.
     */
    override val episodeId: Long by lazy { args.showId }

    override val shouldTrackDownload: Boolean by lazy { args.trackAsDownload }

    // Resolved once, synchronously, while the fragment is constructed
    override val isPlaylistFeatureOn: Boolean = runBlocking { playlistRepository.isPlaylistFeatureOn() }

    private val showEpisodeDao by inject<ShowEpisodeDao>()

    /**
     * Declared after isPlaylistFeatureOn on purpose: property initializers run top to bottom, so
     * moving this above it would pass the flag's default false.
     */
    private val playbackSource: ClickHelper = PlaylistToggleItem(this::onItemClick, isPlaylistFeatureOn)

    override val podcastViewModel by viewModel<ShowProfileViewModel>()

    private val showRepository by inject<ShowProfileDao>()

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    override val analyticsName: String by lazy {
        requireContext().getString(R.string.analytics_fragment_show_profile)
    }

    override val analytics by inject<VisionAnalyticsEventManager>()

    override val analyticsEngine by inject<KochavaEventTracker>()

    /**
     * Tracking runs in its own coroutine, so super's result is returned at once without waiting
     * for it. The title is null when the profile flow's first value is null, and it is still
     * tracked.
     */
    override val onSubscribeClick: (Long, String, Boolean) -> Boolean = { showId, showName, subscribed ->
        CoroutineScope(Dispatchers.Main).launch {
            val title = showRepository.getProfile(showId).first()?.title
            if (subscribed) {
                analytics.trackPodcastSubscribe(title)
                analyticsEngine.trackPodcastV2SubscribeToShowEvent(title)
            } else {
                analytics.trackPodcastUnsubscribe(title)
                analyticsEngine.trackPodcastV2UnsubscribeToShowEvent(title)
            }
        }
        super.onSubscribeClick.invoke(showId, showName, subscribed)
    }

    override val downloadManager: WorkSupervisor get() = analyticsTracker

    override val showHeroImage: Boolean get() = false

    override fun b1() {
        super.b1()
        attachToFragment(this)
    }

    /**
     * Payloads other than ClickPayloadContentUrl are ignored.
     */
    private fun onItemClick(clickPayload: ClickPayload) {
        if (clickPayload is ClickPayloadContentUrl) {
            onContentUrlClick(clickPayload.payload)
        }
    }

    override fun navigateBack() {
        getNavigator()?.navController?.Q()
    }

    override fun recordDownloadStart(
        title: String,
        url: String,
        id: String
    ) {
        analytics.trackPodcastDownload(title)
        analyticsEngine.trackPodcastV2DownloadEvent(title)
    }

    private fun onContentUrlClick(payload: ClickEvents?) {
        if (payload is ClickEvents.ContentUrl) {
            navigate(payload.showId)
        }
    }

    override fun getPlaybackSource(): ClickHelper {
        return playbackSource
    }

    /**
     * Null when s() is not a NavigationController, in which case navigateBack() does nothing.
     */
    override fun getNavigator(): NavigationController? = s() as? NavigationController
}
