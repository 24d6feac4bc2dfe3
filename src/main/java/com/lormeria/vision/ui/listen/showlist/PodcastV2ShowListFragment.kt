/*
 * Shows a list of podcast shows and reports it to analytics by implementing AnalyticsHost, whose
 * overrides here hand over the injected trackers, the hosting activity's navigator and names drawn
 * from the navigation arguments. Each onStart calls trackFragment, and tapping a show navigates to
 * that show's profile.
 */
package com.lormeria.vision.ui.listen.showlist

import androidx.navigation.fragment.navArgs
import au.org.vision.R
import app.podcast.showlist.BaseListFragment
import app.podcast.showlist.PodcastV2ShowListViewModel
import app.click.ClickHelper
import app.click.ClickPayload
import app.datastore.UserRepository
import app.kochava.KochavaEventTracker
import navargs.ShowListFragmentArgs
import podcast.navigation.PodcastV2Actions
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.playlist.ui.PlaylistToggleItem
import app.today.ClickAction
import app.tracking.VisionAnalyticsEventManager
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastV2ShowListFragment : BaseListFragment(), AnalyticsHost {
    override val tracker: VisionAnalyticsEventManager get() = eventManager
    override val analytics get() = kochavaTracker
    /**
     * Null when the hosting activity is not a NavigationController.
     */
    override val navigator get() = (activity as? NavigationController)
    /**
     * An empty search keyword yields null rather than an empty name.
     */
    override val screenName: String? by lazy { args.searchKeyword?.takeUnless { it.isEmpty() } }

    override fun onStart() {
        super.onStart()
        trackFragment()
    }

    fun onItemClick(payload: ClickPayload) {
        when (payload) {
            is ClickAction.ClickShow -> {
                val destination = PodcastV2Actions.showProfileAction(payload.showId, true)
                navigate(destination)
            }
        }
    }

    override val analyticsName: String by lazy { requireContext().getString(R.string.analytics_fragment_show_all_list)}
    private val eventManager: VisionAnalyticsEventManager by inject()
    private val kochavaTracker: KochavaEventTracker by inject()
    private val userRepository: UserRepository by inject()
    private val args: ShowListFragmentArgs by navArgs()

    // Read once, blocking, while the fragment is constructed
    private val isPlaylistFeatureOn: Boolean = runBlocking { userRepository.getIsAutoplayAudioOn() }

    /**
     * A category id of 0 is treated as no anchor, giving null.
     */
    override val anchorId: Long? by lazy { args.categoryId.takeUnless { it == 0L } }
    override val viewModel: PodcastV2ShowListViewModel by viewModel()

    /**
     * Built at construction from isPlaylistFeatureOn, so it must stay declared after that
     * property, or it would read the default false.
     */
    override val dataSource: ClickHelper = PlaylistToggleItem(::onItemClick, isPlaylistFeatureOn)

}
