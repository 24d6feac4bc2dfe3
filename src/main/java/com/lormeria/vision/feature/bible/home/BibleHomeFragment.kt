/*
 * Shows the Bible home screen by binding the view model to the inflated layout, turning clicks
 * into navigation, and opening the play target when the container is tapped. Clicks reach onClick
 * through the click helper that the view model tracks. onClick picks a resolver by payload type,
 * and each resolver maps the payload to a NavDirections from the injected Actions. A null result
 * at any step means no navigation happens.
 */
package com.lormeria.vision.feature.bible.home

import app.navigation3.AnalyticsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bible.BibleHomeViewModel
import app.binding.FrameBinding
import app.podcast2.DevotionCard
import app.podcast2.HomeCardItem
import app.click.ClickPayload
import app.click.ClickPayloadAny
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import app.analytics.AnalyticsConstants
import app.click.model.ClickEvents
import app.click.SimpleClickHelper
import androidx.navigation.NavDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BibleHomeFragment : AnalyticsFragment() {

    lateinit var binding: FrameBinding

    private val actions: Actions by inject()
    private val viewModel: BibleHomeViewModel by viewModel()

    /**
     * The same handler is passed for both callbacks, so either kind of click reaches onClick.
     */
    private val clickHandler = SimpleClickHelper(::onClick, ::onClick, isPlaylistOn = false)

    override fun getAnalyticsFragmentNameRes(): Int = AnalyticsConstants.BIBLE_HOME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val view = binding.root
        setupViews()
        return view
    }

    private fun onClick(clickPayload: ClickPayload) {
        clickPayload.let {
            val navDirection = when (it) {
                is ClickPayloadAny -> resolveCarouselAction(it)
                is HomeCardItem.CarouselV2CardPayload -> resolveWordOfTheDayAction(it)
                else -> null
            }
            navDirection?.let { direction -> navigate(direction) }
        }
    }

    private fun resolveCarouselAction(clickPayload: ClickPayloadAny): NavDirections? {
        // Only the soul food and memorization carousel types lead anywhere; a payload that is not
        // a carousel type, or any other type, yields null.
        val carouselType = clickPayload.payload as? CarouselViewV2.CarouselType ?: return null
        val action = when (carouselType) {
            CarouselViewV2.CarouselType.BIBLE_HOME_SOUL_FOOD -> actions.soulFoodAction
            CarouselViewV2.CarouselType.BIBLE_HOME_MEMORIZATION -> actions.memorizationAction
            else -> null
        }
        return action
    }

    private fun resolveWordOfTheDayAction(clickPayload: HomeCardItem.CarouselV2CardPayload): NavDirections? {
        val devotionModel = clickPayload.model as? DevotionCard.DevotionModel ?: return null
        val model = devotionModel.serverModel ?: return null
        // A missing URL becomes an empty string instead of aborting, while a missing server model
        // or analytics name returns null.
        val webUrl = ClickEvents.WebUrl(model.url ?: "", model.title)
        val analyticsName = clickPayload.model.analyticsName ?: return null
        // The analytics name is converted to a resource id and resolved through getString into the
        // category label passed to the action.
        val category = getString(analyticsName.toInt()) ?: return null
        return actions.getWordOfTheDayAction(webUrl, category)
    }

    private fun setupViews() {
        viewModel.trackClick(clickHandler)
        // Tapping the container navigates to the play action when one is provided; a null action
        // leaves the tap with no effect.
        binding.container.setOnClickListener { actions.playAction?.let { navigate(it) } }
    }

    /**
     * Supplies the navigation targets; any member may return null, which the fragment treats as no
     * navigation.
     */
    interface Actions {

        val playAction: NavDirections?

        val soulFoodAction: NavDirections?

        val memorizationAction: NavDirections?

        fun getWordOfTheDayAction(url: ClickEvents.WebUrl, analyticsName: String): NavDirections?

    }
}
