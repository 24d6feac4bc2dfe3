/*
 * A podcast search screen that supplies injected collaborators to the abstract search base class
 * and turns result clicks into navigation or an audio notification. Each click reaches
 * PlaylistToggleItem, which calls processClickPayload. That method has PodcastSearchNavigation
 * resolve the payload into a NavigationAction, then dispatches it and runs the action's analytics
 * lambda. onStart binds the fragment and fires the screen's tracking events.
 */
package com.lormeria.vision.ui.listen.search

import android.view.View
import androidx.navigation.NavArgsLazy
import app.carousel.AbstractPodcastSearchFragment
import app.carousel.PodcastSearchViewModel
import app.datastore.UserRepository
import app.click.model.ClickEvents
import app.faraday.search.VoiceSearchHelper
import app.kochava.KochavaEventTracker
import logging.Logger
import app.navigation2.ClickNavigator
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.playlist.ui.PlaylistToggleItem
import app.podcast.search.PodcastSearchNavigation
import app.podcast.search.PodcastV2SearchFragmentArgs
import app.tracking.VisionAnalyticsEventManager
import app.ui2.ViewUtils
import app.work.WorkSupervisor
import app.click.ClickHelper
import app.click.ClickPayload
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastV2SearchFragment : AbstractPodcastSearchFragment(), AnalyticsHost {

    private val searchTracker by inject<WorkSupervisor>()

    private val searchRepository by inject<VoiceSearchHelper>()

    private val playlistFeature by inject<UserRepository>()

    private val clickRouter: PodcastSearchViewModel by viewModel()

    private val playbackController by inject<VisionAnalyticsEventManager>()

    override val analytics by inject<KochavaEventTracker>()

    override val tracker get() = playbackController

    /**
     * The navigation arguments are read on first access and then cached. That access throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    private val searchViewModelLazy: NavArgsLazy<PodcastV2SearchFragmentArgs> = NavArgsLazy(PodcastV2SearchFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private fun requireSearchViewModel() = searchViewModelLazy.value

    // Read once, blocking, while the fragment is being constructed
    private val isPlaylistFeatureOn = runBlocking { playlistFeature.getIsAutoplayAudioOn() }

    /**
     * Holds the isVoiceSearch argument and is computed on the first call, so it carries the same
     * missing-arguments failure.
     */
    private val playlistFeatureEnabledLazy = lazy { requireSearchViewModel().isVoiceSearch }
    override fun isPlaylistFeatureEnabled(): Boolean = playlistFeatureEnabledLazy.value

    /**
     * The autoplay flag is captured as a plain Boolean when the fragment is constructed, so this
     * helper never sees later changes to that setting.
     */
    private val clickDispatcher: ClickHelper = PlaylistToggleItem(::processClickPayload, isPlaylistFeatureOn)
    override fun getImageLoader(): ClickHelper = clickDispatcher

    override fun getSearchPresenter(): VoiceSearchHelper = searchRepository

    override fun getSearchViewModel(): PodcastSearchViewModel = clickRouter

    private val clickPayloadMapper = PodcastSearchNavigation()

    override fun onStart() {
        super.onStart()
        bindFragment(this)
        tracker.trackVideoSearch()
        getAnalytics().trackLogout()
    }

    /**
     * Only records the download with both trackers under the title; no download is started here.
     */
    override fun startDownloadService(title: String, url: String, id: String) {
        tracker.trackPodcastDownload(title)
        getAnalytics().trackPodcastV2DownloadEvent(title)
    }

    private fun processClickPayload(payload: ClickPayload) {
        // Catching Throwable means a payload that fails to resolve or dispatch is logged and
        // ignored rather than crashing the screen.
        try {
            dispatchClickAction(clickPayloadMapper.resolveClick(payload))
        } catch (t: Throwable) {
            Logger.error(t, "While processing podcastv2 click %s", payload)
        }
    }

    private fun dispatchClickAction(action: ClickNavigator.NavigationAction) {
        when (action) {
            is ClickNavigator.NavigationAction.Navigation -> {
                // The keyboard is hidden before leaving the screen. A null binding, once the view
                // is gone, skips that step.
                binding?.searchView?.let { ViewUtils.hideKeyboard(it) }
                navigate(action.direction)
            }
            is ClickNavigator.NavigationAction.PlayEpisode -> {
                binding?.searchView?.let { ViewUtils.hideKeyboard(it) }
                handleMediaPayload(action.contentUrl)
            }
            else -> Logger.info("No action for payload %s", action)
        }
        // Runs for every action, including unhandled ones, after any navigation or notification.
        action.analyticsEventLambda?.invoke()
    }

    /**
     * Shows the audio notification for the payload, if it carries one
     */
    private fun handleMediaPayload(contentUrl: ClickEvents.ContentUrl?) {
        // A null contentUrl or one without audio notification data does nothing.
        contentUrl?.audioNotificationData?.let { audio ->
            showAudioNotification(audio)
        }
    }

    // Hides the keyboard and dismisses the search
    private val searchClickListener = View.OnClickListener {
        binding?.searchView?.let { ViewUtils.hideKeyboard(it) }
        dismissSearch()
    }

    override fun getClearClickListener(): View.OnClickListener = searchClickListener

    /**
     * Null when the hosting activity is not a NavigationController.
     */
    override val navigator get() = activity as? NavigationController

    override fun getWorkSupervisor(): WorkSupervisor = searchTracker

    override val analyticsName: String get() = javaClass.simpleName

    /**
     * The analytics property already compiles to a JVM getter named getAnalytics. Renaming this
     * function on the JVM avoids a signature clash.
     */
    @JvmName("kochavaAnalytics")
    private fun getAnalytics() = analytics
}
