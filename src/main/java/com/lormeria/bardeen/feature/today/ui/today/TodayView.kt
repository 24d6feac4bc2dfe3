/*
 * Builds a vertical stack of rows from a TodayUiModel, turning each row into either a configured
 * CarouselView or a padded BaseAdView. Each setUiModel call discards all current children and adds
 * one child per row at full width and wrapped height. Every carousel is bound to this view's
 * single MutableClickHelper, and setClickHelpers connects that helper to an outside ClickHelper.
 * In the layout editor the view instead fills itself with three sample carousels.
 */
package com.lormeria.bardeen.feature.today.ui.today

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.carousel2.CarouselViewHolderFactory.CarouselViewType
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.MutableClickHelper
import click.SeeAllClickPayload
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import ui.units.dp
import app.home.model.ContentModel
import app.home.model.TodayRow
import app.home.model.TodayUiModel
import au.org.vision.R

class TodayView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        orientation = VERTICAL

        if (isInEditMode) {
            addPreviewItems(this, context)
        }
    }

    /**
     * Declared after the init block, so it is not yet set while the edit-mode preview runs; the
     * preview items don't use it.
     */
    private val logger = MutableClickHelper("TodayView")

    fun createItemView(model: TodayRow): View {
        return when (model) {
            is TodayRow.CarouselUiModel -> {
                CarouselView(context).apply {
                    setList(model.data)
                    setHeader(
                        titleRes = model.titleRes,
                        buttonSeeAllRes = model.buttonTextRes,
                        seeAllPayload = SeeAllClickPayload(model.onSeeAllClickedPayload)
                    )
                    setLambdas(logger)
                    // Rows that are not meant to animate have their layout animation removed.
                    if (!model.isItemChangeAnimated) clearLayoutAnimation()
                    // Vertical rows become plain vertical lists through resetLayout.
                    if (model.isVertical) resetLayout()
                    // A null background resource becomes 0, which removes any background.
                    setBackgroundResource(model.backgroundRes ?: 0)
                }
            }
            is TodayRow.TodayRowUiAdModel -> {
                BaseAdView(context).apply {
                    bindModel(model.adModel)
                    // Ads get 20dp of padding on every side.
                    val padding = 20.dp
                    setPadding(padding, padding, padding, padding)
                }
            }
        }
    }

    /**
     * Adds three sample carousels, one for each card type, each holding a single item whose title
     * names its type; they use default layout params instead of createItemLayoutParams.
     */
    fun addPreviewItems(view: TodayView, context: Context) {
        listOf(
            CarouselView(context) to CarouselViewType.SmallCardType,
            CarouselView(context) to CarouselViewType.FeaturedCardType,
            CarouselView(context) to CarouselViewType.LargeCardType
        ).map { (carousel, type) ->
            carousel.apply {
                setHeader(
                    R.string.preview_carousel_title,
                    buttonSeeAllRes = R.string.preview_carousel_see_all,
                    seeAllPayload = ClickPayload()
                )
                setList(
                    listOf(
                        ContentModel.OldNewsModel(
                            "",
                            "preview title $type",
                            "preview subtitle",
                            null,
                            type
                        )
                    )
                )
            }
        }.forEach { view.addView(it) }
    }

    /**
     * A null model or null row list leaves the view empty after the old children are removed.
     */
    fun setUiModel(uiModel: TodayUiModel?) {
        removeAllViews()
        uiModel?.data?.map { createItemView(it) }?.forEach {
            addView(it, createItemLayoutParams())
        }
    }

    fun createItemLayoutParams() = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Carousel clicks pass through this helper, which each carousel was bound to in
     * createItemView.
     */
    fun setClickHelpers(clickHelper: ClickHelper) {
        logger.bind(clickHelper)
    }
}
