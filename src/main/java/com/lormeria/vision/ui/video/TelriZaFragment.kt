/*
 * Configures a see-all video list on top of AbstractTelriZaFragment by supplying Koin-injected
 * trackers, an adapter and a view model, plus a card click listener. Navigation arguments are read
 * once through lazy properties and exposed as the base class's text and flag overrides. The
 * catch-up epoch is read from VisionPreferences on first use. Card taps from the base class reach
 * VideoCardClickListener, which opens show profiles or video pages.
 */
package com.lormeria.vision.ui.video

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.kochava.KochavaEventTracker
import au.org.vision.R
import video.fragments.AbstractTelriZaFragment
import video.fragments.SeeAllListener
import logging.Logger
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import kotlinx.coroutines.runBlocking
import app.preferences.VisionPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation4.navigateFromFragment
import app.tracking.VisionAnalyticsEventManager
import app.video.nav.CardClickHandler
import app.video.nav.ShowProfileDirections
import app.video.nav.TelriZaFragmentArgs
import telriza.TelriZaAdapter
import telriza.TelriZaViewModel

class TelriZaFragment : AbstractTelriZaFragment(), AnalyticsHost {

    /**
     * Lazy so the string is resolved only after the fragment is attached, since requireContext
     * throws before then.
     */
    private val analyticsTitle: String by lazy { requireContext().getString(R.string.analyticsFragmentPodcastHome) }
    private val analyticsManager: VisionAnalyticsEventManager by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    private val contentRepository: KochavaEventTracker by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )
    private val args: TelriZaFragmentArgs by navArgs()

    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager

    override val analytics: KochavaEventTracker
        get() = contentRepository

    override val seeAllRepository: TelriZaAdapter by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    override fun onResume() {
        super.onResume()
        // Catch-up tracking fires on every resume, but only when the isCatchUp argument is true;
        // false or null skips it.
        if (sortFlag == true) tracker.trackCatchUp()
    }

    override val seeAllController: TelriZaViewModel by viewModel()

    override val seeAllListener: SeeAllListener
        get() = telriZaClickListener


    /**
     * Built during construction, so reading analyticsManager here resolves the injected manager at
     * that point.
     */
    private val telriZaClickListener = VideoCardClickListener(this, analyticsManager)

    /**
     * seeAllId is the catch-up epoch: the last Watch visit, as the home's catch-up row reads it.
     */
    private val defaultId: Long by lazy {
        // runBlocking holds the calling thread until the preference read returns, and the lazy
        // delegate limits this to the first seeAllId access.
        runBlocking { get<VisionPreferences>().getLastVideoVisitEpochSeconds() }
    }

    override val seeAllId: Long
        get() = defaultId

    private val sectionTitleText: String? by lazy {
        args.exploreShowType
    }
    private val sectionSubtitle: String? by lazy {
        args.region
    }

    private val sectionLabel: String? by lazy {
        args.sectionTitle
    }
    private val hasMore: Boolean? by lazy {
        args.isAllVids
    }
    private val isLoading: Boolean? by lazy {
        args.isCatchUp
    }

    /**
     * The overrides pair differently named arguments: searchKeyword takes sectionTitle,
     * sectionTitle takes region and showType takes exploreShowType.
     */
    override val searchKeyword: String?
        get() = sectionLabel
    override val sectionTitle: String?
        get() = sectionSubtitle
    override val showType: String?
        get() = sectionTitleText

    /**
     * filterFlag carries isAllVids and sortFlag carries isCatchUp, and both stay nullable like
     * their declared types.
     */
    override val filterFlag: Boolean?
        get() = hasMore
    override val sortFlag: Boolean?
        get() = isLoading
    override val navigator: NavigationController?
        get() = activity as? NavigationController

    override val analyticsName: String
        get() = analyticsTitle

    class VideoCardClickListener(
        private val fragment: Fragment,
        private val analyticsManager: VisionAnalyticsEventManager,
    ) : SeeAllListener {

        override fun onSeeAllItemSelected(model: TelriZaAdapter.SeeAllCard) {

            when (model) {
                is TelriZaAdapter.SeeAllCard.ExploreShowsCardModel -> {
                    // Show cards without an elteTor entity are ignored; otherwise the entity's
                    // showId selects the profile to open.
                    model.elteTor?.let { videoShowEntity ->
                        val cata = ShowProfileDirections.actionShowProfileFromSeeAll(videoShowEntity.showId)
                        fragment.navigateFromFragment(cata)

                    }
                }

                is TelriZaAdapter.SeeAllCard.VideosCardModel -> {
                    // Missing video fields fall back to an empty title, an empty URL and a
                    // non-live flag, while a null preRollAdUrl passes through unchanged.
                    CardClickHandler().openPage(
                        fragment,
                        model.showVideo?.title ?: "", model.showVideo?.mediaUrl ?: "",
                        model.showVideo?.isLive ?: false,
                        preRollAdUrl = model.showVideo?.preRollAdUrl
                    )
                }

                else -> {
                    // Any other card type only produces a log entry.
                    Logger.log("Click not implemented card $model")
                }
            }
        }
    }
}
