/*
 * Hosts a show profile screen by supplying AbstractElteTorFragment with its tracker, analytics
 * name, show id, card adapter, click listener, view model and navigator through overrides backed
 * by private lazy fields. The show id comes from the navigation arguments, and most collaborators
 * are fetched from Koin on first access. Card clicks go to CardClickHandler, which records a play
 * and opens the video page, while back presses navigate up through AnalyticsHost. Field order
 * matters because cardHandler reads tracker while the fragment is being constructed.
 */
package com.lormeria.vision.ui.video

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import au.org.vision.R
import video.fragments.AbstractElteTorFragment
import video.fragments.ShowProfileListener
import app.kochava.KochavaEventTracker
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.tracking.VisionAnalyticsEventManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import app.video.nav.ElteTorFragmentArgs
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

class ElteTorFragment : AbstractElteTorFragment(), AnalyticsHost {
    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager

    override val analyticsName: String
        get() = podcastHomeTitle

    override val analytics: KochavaEventTracker
        get() = dataManager

    override val showProfileId: Long
        get() = profileId

    override val profileViewModel: ElteTorAdapter
        get() = cardSource

    override val profileActions: ShowProfileListener
        get() = cardHandler

    override val profileController: ElteTorViewModel
        get() = playerState

    override val navigator: NavigationController?
        get() = activity as? NavigationController

    /**
     * Lazy because requireContext throws until the fragment is attached, so the name is read only
     * on first use.
     */
    private val podcastHomeTitle: String by lazy { requireContext().getString(R.string.analyticsFragmentPodcastHome) }

    override fun onStart() {
        super.onStart()
        // Records the video show screen event on each start, so coming back to this screen is
        // counted again.
        tracker.trackVideoShowScreen(requireActivity())
    }

    /**
     * Must stay declared above cardHandler, because delegates are set up in declaration order and
     * building cardHandler reads tracker, which runs this Koin lookup.
     */
    private val analyticsManager: VisionAnalyticsEventManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<VisionAnalyticsEventManager>() }
    private val dataManager: KochavaEventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<KochavaEventTracker>() }

    class CardClickHandler(val fragment: Fragment, val analyticsManager: VisionAnalyticsEventManager) :
        ShowProfileListener {
        override fun onBack() {
            (fragment as? AnalyticsHost)?.navigateUp()
        }

        override fun onProfileItemSelected(model: ElteTorAdapter.ShowProfileCardModel) {
            // Only the all-videos card is handled: it records a play by title, then opens the
            // video with its URL, live flag and pre-roll ad URL, and any other card is just logged
            // at debug level.
            when (model) {
                is ElteTorAdapter.ShowProfileCardModel.ShowProfileAllVideosCardModel -> {
                    analyticsManager.trackVideoPlay(model.showVideo.title)
                    app.video.nav.CardClickHandler().openPage(fragment,
                        model.showVideo.title,
                        model.showVideo.mediaUrl,
                        model.showVideo.isLive, preRollAdUrl = model.showVideo.preRollAdUrl)
                }
                else -> Timber.d("Click not implemented card $model")
            }
        }

    }

    override fun handleEvent(event: NavDirections) {
        // Calls the AnalyticsHost implementation explicitly, so navigation events are handled
        // there.
        super<AnalyticsHost>.handleEvent(event)
    }

    override fun playMedia(
        contentId: String,
        title: String,
        isLive: Boolean,
        isAudio: Boolean,
        category: String,
        subtitle: String,
    ) {
        super<AnalyticsHost>.playMedia(contentId, title, isLive, isAudio, category, subtitle)
    }

    private val viewModel: ElteTorFragmentArgs by navArgs()
    private val profileId: Long by lazy { viewModel.showId }
    /**
     * Unsynchronized lazy, unlike the Koin-backed fields; the view model is resolved on first
     * read.
     */
    private val playerState: ElteTorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ElteTorViewModel>()
    }

    private val cardSource: ElteTorAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ElteTorAdapter>() }
    private val cardHandler = CardClickHandler(this, tracker)

}
