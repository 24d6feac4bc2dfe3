/*
 * Hosts the video home screen on top of AbstractVideoHomeFragment and supplies its injected view
 * model, adapter, analytics objects and click listener. On creation it calls onDismiss on the
 * injected Callback, on every resume it records a screen view, and on detach it stores the current
 * time as the last video visit. The nested SectionNavigator turns list interactions into
 * navigation to the video search destination, with a different mix of title, show type, region and
 * flags for each kind of click.
 */
package com.lormeria.vision.ui.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import au.org.vision.R
import callback.Callback
import app.navigation4.navigateFromFragment
import app.kochava.KochavaEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Instant
import app.preferences.VisionPreferences
import app.tracking.VisionAnalyticsEventManager
import video.fragments.AbstractVideoHomeFragment
import video.fragments.SearchListener
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel
import app.video.nav.CardClickHandler
import app.video.nav.VideoSearchDirections

class VideoHomeFragment : AbstractVideoHomeFragment(), AnalyticsHost {

    private val feedLoader: Callback by inject()
    private val analyticsManager: VisionAnalyticsEventManager by inject()
    private val settings: KochavaEventTracker by inject()
    private val syncWorker: VisionPreferences by inject()
    /**
     * Lazy because requireContext throws until the fragment is attached, so the string is only
     * resolved when analyticsName is first read.
     */
    private val watchTitle: String by lazy { requireContext().getString(R.string.analyticsFragmentWatch) }

    override val viewModel: VideoHomeViewModel by viewModel()
    override val contentState: VideoHomeAdapter by inject()
    /**
     * Built on first use, with the region the home's sections are read for
     * (the view model's regionCodeId), so a section's see-all shows the same section.
     */
    override val listener: SearchListener by lazy { SectionNavigator(this, viewModel.regionCodeId, tracker) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block starts once the lifecycle reaches CREATED, and lifecycleScope cancels it when
        // the fragment is destroyed.
        lifecycleScope.launchWhenCreated { feedLoader.onDismiss() }
    }

    override fun onDetach() {
        super.onDetach()
        // Remember when the video section was last left.
        CoroutineScope(Dispatchers.IO).launch {
            // Whole seconds since the Unix epoch, UTC.
            val lastVisit = Instant.now().epochSecond
            syncWorker.saveLastVideoVisit(lastVisit)
        }
    }

    override fun onResume() {
        super.onResume()
        // tracker resolves to analyticsManager, and this runs on every resume, so coming back from
        // another screen records the screen again.
        tracker.trackVideoHomeScreen(requireActivity())
    }

    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager
    override val analyticsName: String
        get() = watchTitle
    override val analytics: KochavaEventTracker
        get() = settings

    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Keeps the fragment for navigation and fixes the region when it is built, so every see-all
     * click sends that same region.
     */
    class SectionNavigator(
        private val fragment: Fragment,
        private val currentRegion: String,
        private val analyticsManager: VisionAnalyticsEventManager
    ) : SearchListener {

        override fun onModelSelected(model: VideoHomeAdapter.HomeModel.ShowSectionsModel) {
            Logger.info("Click see all sections $model")
            // The section title serves as both the screen title and the sectionTitle.
            fragment.navigateFromFragment(
                VideoSearchDirections.actionTelriZa(
                    toolbarTitle = model.title,
                    exploreShowType = null,
                    region = currentRegion,
                    sectionTitle = model.title
                )
            )
        }

        /**
         * Only the show type and its title are passed, and region and sectionTitle stay null.
         */
        override fun onShowTypeSelected(exploreShowType: String, title: String) {
            fragment.navigateFromFragment(
                VideoSearchDirections.actionTelriZa(
                    toolbarTitle = title,
                    exploreShowType = exploreShowType,
                    region = null,
                    sectionTitle = null
                )
            )
        }

        override fun onFilterSelected(model: VideoHomeAdapter.CardModel) {
            // A new CardClickHandler is made for each click and is given the same analytics
            // manager the fragment uses.
            CardClickHandler().onCardClick(fragment, model, analyticsManager)
        }

        override fun onTitleChanged(title: String) {
            // Only isAllVids is set here, which sets this apart from onSubtitleChanged.
            fragment.navigateFromFragment(
                VideoSearchDirections.actionTelriZa(
                    toolbarTitle = title,
                    exploreShowType = null,
                    region = null,
                    sectionTitle = null,
                    isAllVids = true
                )
            )
        }

        /**
         * Same as onTitleChanged except that isCatchUp is set instead of isAllVids.
         */
        override fun onSubtitleChanged(title: String) {
            fragment.navigateFromFragment(
                VideoSearchDirections.actionTelriZa(
                    toolbarTitle = title,
                    exploreShowType = null,
                    region = null,
                    sectionTitle = null,
                    isCatchUp = true
                )
            )
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Uses actionVideoSearch, which carries only the isLoading flag, and navigates for
            // both true and false.
            fragment.navigateFromFragment(VideoSearchDirections.actionVideoSearch(isLoading))
        }
    }
}
