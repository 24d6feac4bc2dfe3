/*
 * Supplies the base subscription fragment with its view model, its toolbar and titleBar trackers,
 * its playlist adapter, its download worker and back navigation. Adapter clicks go through onClick
 * into handleUiState, where a content-URL event shows an audio notification. The playlist flag is
 * read once during construction and passed to the adapter. Downloads and the hero image are
 * switched off.
 */
package com.lormeria.vision.feature_bardeen.ui.listen.subscription

import analytics.AnalyticsConstants
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.datastore.UserRepository
import app.episode.dao.ShowEpisodeDao
import app.click.model.ClickEvents
import app.kochava.KochavaEventTracker
import kotlinx.coroutines.runBlocking
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playlist.ui.PlaylistToggleItem
import app.podcast.BaseSubscriptionFragment
import app.podcast.SubscriptionViewModel
import app.tracking.VisionAnalyticsEventManager
import app.work.WorkSupervisor

class PodcastV2SubscriptionFragment : BaseSubscriptionFragment(), AnalyticsHost {

    /**
     * Lazy because requireContext throws until the fragment is attached; the string is resolved on
     * the first read of analyticsName.
     */
    private val subscriptionTitle by lazy {
        requireContext().getString(AnalyticsConstants.SUBSCRIPTION_LABEL)
    }

    override val analyticsName: String get() {
        return subscriptionTitle
    }

    private val viewModel: SubscriptionViewModel by viewModel()

    override fun getPodcastViewModel() = viewModel

    private val playlistLoader: UserRepository by inject()
    private val toolbar: VisionAnalyticsEventManager by inject()
    private val titleBar: KochavaEventTracker by inject()

    override val tracker get() = toolbar
    override val analytics get() = titleBar

    override fun getPlaybackSource() = adapter
    override fun isDownloadEnabled(): Boolean {
        return false
    }

    private val settings: ShowEpisodeDao by inject()

    private val subscriptionStore: WorkSupervisor by inject()

    override fun getDownloadManager() = this.subscriptionStore

    override fun isHeroImageEnabled(): Boolean = false

    override fun navigateBack() = navigateUp()

    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Does nothing when the hosting activity is not a NavigationController, since navigator is
     * then null.
     */
    override fun navigateUp() {
        navigator?.navController?.popBackStack()
    }

    /**
     * Evaluated once during construction, blocking the thread until the repository returns, so the
     * flag stays fixed for the fragment's life.
     */
    override val isPlaylistFeatureOn: Boolean = runBlocking {
        playlistLoader.getIsAutoplayAudioOn()
    }

    override fun recordDownloadStart(title: String, url: String, id: String) {
        toolbar.trackPodcastDownload(title)
        titleBar.trackPodcastV2DownloadEvent(title)
    }


    /**
     * Must stay below isPlaylistFeatureOn: declared above it, the adapter would read the flag's
     * default false before it is initialized.
     */
    private val adapter = PlaylistToggleItem(::onClick, isPlaylistFeatureOn)

    /**
     * A null event, and any event other than ContentUrl, leaves the screen unchanged.
     */
    private fun handleUiState(uiState: ClickEvents?) {
        uiState?.let {
            when (uiState) {
                is ClickEvents.ContentUrl -> {
                    showAudioNotification(uiState.audioNotificationData)
                }
                else -> run {
                }
            }
        }
    }

   /**
    * Only content-URL payloads are acted on; other payload types fall through the when with no
    * effect.
    */
   private fun onClick(payload: ClickPayload) {
        when (payload) {
            is ClickPayloadContentUrl -> {
                handleUiState(payload.payload)
            }
        }
    }

    /**
     * Runs the screen tracking on every start, after the base class has started.
     */
    override fun onStart() {
        super.onStart()
        trackFragment()
    }
}
