package com.lormeria.vision.ui.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import au.org.vision.R
import callback.Callback
import fragmentnav.navigate
import app.kochava.KochavaEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationCapable
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preferences.VisionPreferences
import app.tracking.VisionAnalyticsEventManager
import video.fragments.AbstractVideoHomeFragment
import video.fragments.SearchListener
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel
import app.video.nav.CardClickHandler
import app.video.nav.VideoSearchDirections

class VideoHomeFragment : AbstractVideoHomeFragment(), NavigationCapable {

    private val feedLoader: Callback by inject()
    private val analyticsManager: VisionAnalyticsEventManager by inject()
    private val settings: KochavaEventTracker by inject()
    private val syncWorker: VisionPreferences by inject()
    /**
     * Deferred with lazy because requireContext() throws until the fragment is attached; the
     * string is first read through analyticsName.
     */
    private val watchTitle: String by lazy { requireContext().getString(R.string.analyticsFragmentWatch) }

    override val viewModel: VideoHomeViewModel by viewModel()
    override val homeState: VideoHomeAdapter by inject()
    /**
     * Built when the fragment is constructed, so currentRegion is always the empty string for this
     * screen.
     */
    override val listener: SearchListener = SectionNavigator(this, "", tracker)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated { feedLoader.onDismiss() }
    }

    override fun onDetach() {
        super.onDetach()
        // Remember when the video section was last left.
        CoroutineScope(Dispatchers.IO).launch {
            // The coroutine runs on its own scope, not lifecycleScope, so the save is not
            // cancelled when the fragment goes away.
            val lastVisit = mv.d_2.H().D()
            syncWorker.saveLastVideoVisit(lastVisit)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back to this screen is tracked again each time.
        tracker.trackVideoHomeScreen(requireActivity())
    }

    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager
    override val analyticsName: String
        get() = watchTitle
    override val analytics: KochavaEventTracker
        get() = settings

    /**
     * Null when the host activity is not a NavigationController.
     */
    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Turns list callbacks into navigation to the video "see all" or search destinations.
     */
    class SectionNavigator(
        private val fragment: Fragment,
        private val currentRegion: String,
        private val analyticsManager: VisionAnalyticsEventManager
    ) : SearchListener {

        override fun onModelSelected(model: VideoHomeAdapter.HomeModel.ShowSectionsModel) {
            Logger.info("Click see all sections $model")
            // The section title serves as both the screen title and the regionKey.
            fragment.navigate(
                VideoSearchDirections.actionTelriZa(
                    title = model.title,
                    selectedVideoType = null,
                    region = currentRegion,
                    regionKey = model.title
                )
            )
        }

        override fun onShowTypeSelected(exploreShowType: String, title: String) {
            // No region, so the list is narrowed by show type alone.
            fragment.navigate(
                VideoSearchDirections.actionTelriZa(
                    title = title,
                    selectedVideoType = exploreShowType,
                    region = null,
                    regionKey = null
                )
            )
        }

        override fun onFilterSelected(model: VideoHomeAdapter.CardModel) {
            CardClickHandler().onCardClick(fragment, model, analyticsManager)
        }

        override fun onTitleChanged(title: String) {
            // Only isTitleValid is set here, which sets this apart from onSubtitleChanged.
            fragment.navigate(
                VideoSearchDirections.actionTelriZa(
                    title = title,
                    selectedVideoType = null,
                    region = null,
                    regionKey = null,
                    isTitleValid = true
                )
            )
        }

        override fun onSubtitleChanged(title: String) {
            fragment.navigate(
                VideoSearchDirections.actionTelriZa(
                    title = title,
                    selectedVideoType = null,
                    region = null,
                    regionKey = null,
                    isSubtitleValid = true
                )
            )
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Navigates on every change, passing the loading flag on to the search screen.
            fragment.navigate(VideoSearchDirections.actionVideoSearch(isLoading))
        }
    }
}
