/*
 * Builds the non-carousel rows of the today screen: ad rows, either as a plain model or as a
 * single-value flow, and an alert row that follows the today response. The only state held is the
 * large placeholder resource, which replaces the style's placeholder whenever a large ad is
 * requested.
 */
package app.today.carousel

import android.view.View
import app.click.ClickHelper
import app.evvanor.AlertModel
import app.today.ItemStyle
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.ui2.ViewUtils
import dynamic.DynamicAdModel
import dynamic.DynamicRecyclerViewModel

class ExtrasUseCase(
    private val adLargePlaceholderRes: Int,
) {

    /**
     * Maps the ItemStyle fields onto the ad model. imageSource gives the size for small ads,
     * isHighlighted the visibility, spanCount the ad id resource, titleRes the small-ad
     * placeholder and actionRes the placeholder background. The margins pass through unchanged,
     * and topMargin defaults to 10 dp.
     */
    fun createAdView(
        adSection: String,
        isLargeAd: Boolean,
        podcastV2AdHelper: ItemStyle,
        topMargin: Int = ViewUtils.dp(10),
        bottomMargin: Int = 0,
    ): DynamicRecyclerViewModel<out View> {
        // Large ads always use the medium rectangle size and the large placeholder.
        return DynamicAdModel(
            BaseAdView.BaseAdModel(
                sectionName = adSection,
                adSize = if (isLargeAd) AdSize.MEDIUM_RECTANGLE else podcastV2AdHelper.imageSource,
                isShow = podcastV2AdHelper.isHighlighted,
                adIdRes = podcastV2AdHelper.spanCount,
                adPlaceholderRes = if (isLargeAd) adLargePlaceholderRes else podcastV2AdHelper.titleRes,
                adPlaceholderBackgroundColorRes = podcastV2AdHelper.actionRes,
            ),
            topMargin, bottomMargin
        )
    }

    fun createAdViewFlow(
        adSection: String,
        isLargeAd: Boolean,
        podcastV2AdHelper: ItemStyle,
        topMargin: Int,
        bottomMargin: Int,
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // Wraps one ad model in a flow that emits once and completes, so it can sit beside the
        // data-driven rows. Unlike createAdView, both margins must be given.
        return flowOf(
            createAdView(
                adSection, isLargeAd, podcastV2AdHelper,
                topMargin, bottomMargin
            )
        )
    }

    fun getAlertModel(
        todayResponseFlow: Flow<TodayResponse?>, onClickHelper: ClickHelper,
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // Emits one alert model per response. A null response passes a null alert to AlertModel.
        return todayResponseFlow
                .map { AlertModel(it?.alert, onClickHelper) }
    }
}
