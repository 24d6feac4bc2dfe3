/*
 * A compound view shows one onboarding feature as an image, a title and a subtitle. Its layout is
 * inflated into itself at construction, and the child views are looked up lazily on first use.
 * setModel fills the children from resource ids, or hides the whole view when given null.
 */
package com.lormeria.bardeen.feature.podcastv2.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import resources.LayoutResources
import resources.ViewIds
import app.ui2.ViewUtils

class OnboardFeatureView(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = 0,
		defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyle)
{
	// Used when inflating from XML
	constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0, 0)

	/**
	 * Holds resource ids rather than resolved values, and setModel passes them straight to
	 * setImageResource and setText.
	 */
	data class FeatureModel(
			@DrawableRes
			var imageRes: Int,
			@StringRes
			var titleRes: Int,
			@StringRes
			var subtitleRes: Int
	)

	init
	{
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
		inflater?.inflate(LayoutResources.viewOnboardFeature, this)
	}

	/**
	 * Resolved on first access, which comes after the inflation in init, because property
	 * initialisers and init blocks run in source order.
	 */
	private val image by lazy { findViewById<ImageView>(ViewIds.onboardFeatureImage) }
	private val title by lazy { findViewById<TextView>(ViewIds.onboardFeatureTitle) }
	private val subtitle by lazy { findViewById<TextView>(ViewIds.onboardFeatureSubtitle) }

	/**
	 * A null model only hides the view without clearing it, so the last bound image and texts
	 * reappear if it is shown again.
	 */
	fun setModel(model: FeatureModel?)
	{
		if (model != null)
		{
			image.setImageResource(model.imageRes)
			title.setText(model.titleRes)
			subtitle.setText(model.subtitleRes)
			ViewUtils.show(this)
		} else {
			ViewUtils.hide(this)
		}
	}
}
