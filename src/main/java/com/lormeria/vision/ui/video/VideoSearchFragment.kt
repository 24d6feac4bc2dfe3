/*
 * Supplies AbstractVideoSearchFragment with Koin-injected analytics trackers, a search adapter and
 * a voice search helper, plus a Koin view model and a card click listener. The isVoiceSearch
 * navigation argument decides isSearchEnabled. The search event is tracked whenever the view is
 * created, and cancel navigates up. Card selections are handed to CardClickHandler together with
 * the analytics manager.
 */
package com.lormeria.vision.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.kochava.KochavaEventTracker
import au.org.vision.R
import video.fragments.AbstractVideoSearchFragment
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.VideoSearchModelAdapter
import app.search.VideoSearchViewModel
import app.tracking.VisionAnalyticsEventManager
import videohome.VideoHomeAdapter
import app.video.nav.CardClickHandler
import app.video.nav.VideoSearchFragmentArgs
import app.faraday.search.VoiceSearchHelper

class VideoSearchFragment : AbstractVideoSearchFragment(), AnalyticsHost {

    private val analyticsManager: VisionAnalyticsEventManager by inject()
    private val contentRepository: KochavaEventTracker by inject()
    /**
     * Uses the same analytics string resource as the see-all video screen; it is lazy because
     * requireContext throws before the fragment is attached.
     */
    private val analyticsTitle: String by lazy { requireContext().getString(R.string.analyticsFragmentPodcastHome) }
    private val args: VideoSearchFragmentArgs by navArgs()

    override val searchAdapter: VideoSearchModelAdapter by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )
    override val searchController: VideoSearchViewModel by viewModel()

    override val searchViewModel: VoiceSearchHelper by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    /**
     * Read once from the navigation arguments and cached, and it is the value that isSearchEnabled
     * returns.
     */
    private val autoPlayEnabled: Boolean by lazy {
        this.args.isVoiceSearch
    }

    override val contentFragment: VideoSearchFragment.SearchCardClickListener
        get() = cardClickHandler

    override fun isSearchEnabled(): Boolean = autoPlayEnabled

    override val analytics: KochavaEventTracker
        get() = contentRepository

    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager

    override val navigator: NavigationController?
        get() = this.activity as? NavigationController

    override val analyticsName: String
        get() = analyticsTitle

    /**
     * Created along with the fragment, so analyticsManager is resolved from Koin at construction
     * time.
     */
    private val cardClickHandler = SearchCardClickListener(this, analyticsManager)

    /**
     * Track screen here
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class builds the view first, and the search event is tracked afterwards; this
        // repeats each time the view is recreated.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        analyticsManager.trackVideoSearch()
        return view
    }

    override fun onClickCancel() {
        navigateUp()
    }

    class SearchCardClickListener(
        private val fragment: Fragment,
        private val analyticsManager: VisionAnalyticsEventManager,
    ) : AbstractVideoSearchFragment.EmptySearchListener() {
        /**
         * Every filter card selection is forwarded to a new CardClickHandler, which receives the
         * fragment and the analytics manager.
         */
        override fun onFilterSelected(model: VideoHomeAdapter.CardModel) {
            CardClickHandler().onCardClick(fragment, model, analyticsManager)
        }
    }
}
