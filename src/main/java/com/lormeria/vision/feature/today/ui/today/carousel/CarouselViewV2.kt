/*
 * Draws a titled horizontal carousel of cards with an optional see-all button, inflated into
 * itself from ButtonRecyclerBinding. setUiModel pushes a CarouselV2Model into the view: the cards
 * go to the inner list, the title shows as text or as an icon, and the button is wired to the
 * model's click helper with its cta.
 */
package com.lormeria.vision.feature.today.ui.today.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.click.ClickHelper
import app.click.ClickPayloadAny
import app.binding.ButtonRecyclerBinding
import app.ui2.hide
import app.ui2.show
import dynamic.DynamicRecyclerViewModel

open class CarouselViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var binding: ButtonRecyclerBinding? = null

    init {
        // If no LayoutInflater is available, the binding stays null and setUiModel does nothing.
        binding = (context
            ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.run { return@run ButtonRecyclerBinding.inflate(this, this@CarouselViewV2, true) }

        // Lets card content draw into the padding and outside child bounds.
        clipToPadding = false
        clipChildren = false

        binding?.list?.useHorizontalLayout()
    }

    fun bindSeeMoreButton(model: CarouselV2Model?, button: Button) {
        if (model?.cta == null) {
            // INVISIBLE rather than gone keeps the button's space in the layout, so surrounding
            // views don't shift.
            button.visibility = View.INVISIBLE
            return
        }

        button.show()
        button.setOnClickListener {
            dispatchClick(model, it)
        }
    }

    private fun dispatchClick(model: CarouselV2Model, it: View?) {
        // Does nothing when clickHelper or its see-all callback is null, and the payload carries
        // the carousel type.
        model.clickHelper?.onSeeAllButtonClick?.invoke(ClickPayloadAny(model.cta))
    }

    fun setUiModel(model: CarouselV2Model?) {
        binding?.also { fields ->

            val list = model?.cards
            fields.list.setUiModel(list)

            // Zero counts as no text: with titleTextRes 0 and titleImageRes set, the icon is
            // shown. If both are missing, the title and icon keep whatever visibility they had.
            if (model?.titleTextRes == null || model.titleTextRes == 0) {
                model?.titleImageRes?.also { imageRes ->
                    fields.title.hide()
                    fields.icon.show()
                    fields.icon.setImageResource(imageRes)
                }
            } else {
                fields.icon.hide()
                fields.title.show()
                fields.title.setText(model.titleTextRes)
            }

            bindSeeMoreButton(model, fields.button)
        }
    }

    enum class CarouselType {
        DEVOTION_WOTD,
        DEVOTION_WOTD_180,
        PERSPECTIVES,
        NEWS,
        PODCASTS,
        BIBLE_HOME_MEMORIZATION,
        BIBLE_HOME_SOUL_FOOD,
        ;
    }

    data class CarouselV2Model(
        @StringRes val titleTextRes: Int? = null,
        @DrawableRes val titleImageRes: Int? = null,
        val cards: List<DynamicRecyclerViewModel<out View>>? = emptyList(),
        val clickHelper: ClickHelper? = null,
        val cta: CarouselType? = null,
        val extraTopMargin: Int = 0
    )
}
