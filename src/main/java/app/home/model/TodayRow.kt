/*
 * Sealed row types: a carousel of ContentModel items, or a row wrapping one ad model.
 */
package app.home.model

import app.click.ClickPayload
import com.lormeria.bardeen.core.ui.ads.BaseAdView

sealed class TodayRow {
    /**
     * The title may come as a resource id or as a string, and both default to null.
     */
    data class CarouselUiModel(
        var titleRes: Int? = null,
        var title: String? = null,
        var buttonTextRes: Int? = null,
        var data: List<ContentModel>? = null,
        var onSeeAllClickedPayload: ClickPayload,
        var isVertical: Boolean = false,
        var isItemChangeAnimated : Boolean = false,
        var backgroundRes: Int? = null
    ) : TodayRow()


    data class TodayRowUiAdModel(
        var adModel: BaseAdView.BaseAdModel
    ) : TodayRow()
}
