/*
 * Podcast home screen that turns clicks into navigation, audio notifications or log entries. At
 * construction it reads a flag once and builds its click helper with that flag and
 * processClickPayload as the callback. Each click is resolved by itemRepository into an action
 * payload, which dispatchPayload routes by type before running the payload's analytics callback.
 * onCreate starts homeViewModel's primary action, and onStart tracks the screen.
 */
package com.lormeria.vision.ui.listen.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import au.org.vision.R
import app.today.BaseBindingFragment
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.model.ClickEvents
import callback.Callback as HomeViewModel
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.kochava.KochavaEventTracker as PlaybackController
import app.datastore.UserRepository as PlaylistController
import app.navigation2.ClickNavigator.NavigationAction as PodcastV2ActionPayload
import podcast.navigation.PodcastV2Navigator as PodcastV2ItemRepository
import timber.log.Timber
import app.playlist.ui.PlaylistToggleItem
import app.tracking.VisionAnalyticsEventManager as PodcastEventTracker
import app.today.PodcastV2HomeViewModel as ListenViewModel

/**
 * ListenFragment is the Podcast home fragment
 */
class ListenFragment: BaseBindingFragment(), AnalyticsHost {

    override val tracker: PodcastEventTracker by inject()
    override val analyticsName by lazy { requireContext().getString(R.string.analyticsFragmentPodcastHome) }

    override val analytics: PlaybackController by inject()

    /**
     * Resolved from Koin on first access, which happens during construction because the flag below
     * reads it.
     */
    private val playlistController by lazy { getKoin().get<PlaylistController>() }

    // Read once, blocking, while the fragment is constructed
    private val isPlaylistFeatureOn = runBlocking { playlistController.getIsAutoplayAudioOn() }

    /**
     * The flag is captured here once, so later changes to the stored setting do not reach this
     * helper.
     */
    override val clickHelper: ClickHelper = PlaylistToggleItem(::processClickPayload, isPlaylistFeatureOn)

    override val viewModel: ListenViewModel by viewModel()

    private val homeViewModel: HomeViewModel by inject()

    private val itemRepository: PodcastV2ItemRepository by inject()

    /**
     * Null when the fragment is detached or the host activity does not implement
     * NavigationController.
     */
    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Any throwable from resolving or dispatching is logged with the payload and swallowed, so it
     * does not reach the click helper.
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
            is PodcastV2ActionPayload.Navigation -> navigate(payload.direction)
            is PodcastV2ActionPayload.PlayEpisode -> handleClickPayload(payload.contentUrl)
            is PodcastV2ActionPayload.NoOperation -> Timber.d("No action for payload %s", payload)
            else -> Timber.d("No action for payload %s", payload)
        }

        // Runs after every branch, including NoOperation, so a PlayEpisode with a null contentUrl
        // still fires its analytics.
        payload.analyticsEventLambda?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = lifecycleScope
        // The block starts once the lifecycle reaches CREATED and is suspended while the lifecycle
        // is below that state.
        callback.launchWhenCreated {
            homeViewModel.onPrimaryAction()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen tracks it again.
        trackFragment()
    }

    fun handleClickPayload(contentUrl: ClickEvents.ContentUrl?) {
        // Nothing is shown when contentUrl or its audioNotificationData is null.
        contentUrl?.audioNotificationData?.let { showAudioNotification(it) }
    }
}
