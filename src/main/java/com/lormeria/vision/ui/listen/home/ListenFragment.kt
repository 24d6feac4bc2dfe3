package com.lormeria.vision.ui.listen.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import au.org.vision.R
import app.today.BaseBindingFragment
import app.click.ClickHelper
import app.click.ClickPayload
import content.ClickEvents
import home.HomeViewModel
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.PlaybackController
import playlist.PlaylistController
import podcast.navigation.PodcastV2Navigator.PodcastV2ActionPayload
import podcastv2.PodcastV2ItemRepository
import timber.log.Timber
import app.playlist.ui.PlaylistToggleItem
import tracking.PodcastEventTracker
import viewmodel.ListenViewModel

/**
 * ListenFragment is the Podcast home fragment
 */
class ListenFragment: BaseBindingFragment(), AnalyticsHost {

    override val tracker: PodcastEventTracker by inject()
    override val analyticsName by lazy { requireContext().getString(R.string.analyticsFragmentPodcastHome) }

    override val analytics: PlaybackController by inject()

    private val playlistController by lazy { getKoin().get<PlaylistController>() }

    // Read once, blocking, while the fragment is constructed
    private val isPlaylistFeatureOn = runBlocking { playlistController.isAutoplayAudio() }

    /**
     * Built from isPlaylistFeatureOn, so that property must stay declared above this one; declared
     * below, it would still be false here. The flag is fixed for this fragment's lifetime.
     */
    override val clickHelper: ClickHelper = PlaylistToggleItem(::processClickPayload, isPlaylistFeatureOn)

    override val viewModelInstance: ListenViewModel by viewModel()

    private val homeViewModel: HomeViewModel by inject()

    private val itemRepository: PodcastV2ItemRepository by inject()

    /**
     * Null when detached or when the host activity is not a NavigationController.
     */
    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Any Throwable from resolving or dispatching is logged and dropped, so a bad click never
     * crashes the screen.
     */
    private fun processClickPayload(clickPayload: ClickPayload) {
        try {
            val outcome = itemRepository.resolveClick(clickPayload)
            dispatchPayload(outcome)
        } catch (ex: Throwable) {
            Timber.e(ex, "While processing podcastv2 click %s", clickPayload)
        }
    }

    fun dispatchPayload(payload: PodcastV2ActionPayload) {
        when (payload) {
            is PodcastV2ActionPayload.Navigation -> showDialog(payload.direction)
            is PodcastV2ActionPayload.PlayEpisode -> handleClickPayload(payload.contentUrl)
            is PodcastV2ActionPayload.NoOperation -> Timber.d("No action for payload %s", payload)
            else -> Timber.d("No action for payload %s", payload)
        }

        // Runs after the dispatch for every payload type, including no-ops. It is skipped if the
        // dispatch throws.
        payload.analyticsEvent?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = lifecycleScope
        callback.h {
            homeViewModel.onPrimaryAction()
        }
    }

    override fun onStart() {
        super.onStart()
        registerFragment(this)
    }

    fun handleClickPayload(contentUrl: ClickEvents.ContentUrl?) {
        // A null URL or null notificationData shows nothing.
        contentUrl?.notificationData?.let { showMessage(it) }
    }
}
