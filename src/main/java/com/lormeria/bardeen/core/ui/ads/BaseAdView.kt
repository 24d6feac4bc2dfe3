/*
 * Fills an ad slot with either a text box naming the section or an ad layered over a placeholder
 * image. bindModel unpacks a BaseAdModel into showAdOrPlaceholder, which picks the branch from the
 * show flag. Both branches first remove the existing children, so rebinding replaces the old
 * content instead of stacking it. In the ad branch, a container sized to the ad holds the image
 * and then the ad view, and the ad request is tagged with the section name.
 */
package com.lormeria.bardeen.core.ui.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui2.dpToPx
import app.ui2.show
import colors.ColorResources
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import timber.log.Timber

open class BaseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Holds everything one slot needs. adIdRes is a string resource holding the ad unit id, and
     * null placeholder resources mean no image and the default background colour.
     */
    data class BaseAdModel(
        val sectionName: String,
        val adSize: AdSize,
        val isShow: Boolean,
        @StringRes val adIdRes: Int,
        @DrawableRes val adPlaceholderRes: Int? = null,
        @ColorRes val adPlaceholderBackgroundColorRes: Int? = null
    )

    /**
     * Add a placeholder for an ad for the specified section.
     */
    private fun showSectionPlaceholder(adSize: AdSize, sectionName: String) {
        /**
         * Clears any earlier container or ad, so the text box is the only child.
         */
        removeAllViews()
        val textView = TextView(context)
        textView.text = "Bardeen Ads section $sectionName"
        /**
         * AdSize gives its width and height in dp, converted here to pixels, so the box takes the
         * ad's footprint; for BANNER that is 320 by 50 dp.
         */
        textView.layoutParams = LayoutParams(
            adSize.width.dpToPx(),
            adSize.height.dpToPx(),
            Gravity.CENTER
        )
        textView.setTextColor(ContextCompat.getColor(context, ColorResources.AD_TEXT_COLOR))
        addView(textView)
        setBackgroundColor(Color.parseColor("#eeddaa"))
    }

    private fun addImagePlaceholder(
        wrapperView: ViewGroup,
        adSize: AdSize,
        @DrawableRes adPlaceholderRes: Int?,
        @ColorRes adPlaceholderBackgroundColorRes: Int?
    ) {
        wrapperView.show(false)

        // Uses the model's colour when one is given, otherwise the shared default placeholder
        // background.
        val colorInt = adPlaceholderBackgroundColorRes?.let {
            ContextCompat.getColor(context, it)
        } ?: ContextCompat.getColor(context, ColorResources.AD_PLACEHOLDER_BACKGROUND)
        wrapperView.setBackgroundColor(colorInt)

        val imageView = ImageView(context)
        imageView.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

        // Only the standard banner gets a 4 dp inset around the image; other sizes get no padding.
        if (adSize == AdSize.BANNER) {
            val padding = 4.dpToPx()
            imageView.setPadding(padding, padding, padding, padding)
        }

        // With no drawable, the empty image view is still added, so only the background colour
        // shows.
        adPlaceholderRes?.let {
            imageView.setImageResource(adPlaceholderRes)
        }
        // CENTER_INSIDE shrinks a larger image to fit but never enlarges a smaller one.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        wrapperView.addView(imageView)
    }

    private fun addAdView(
        wrapperView: ViewGroup,
        sectionName: String,
        bannerSize: AdSize,
        @StringRes adIdRes: Int,
        @DrawableRes adPlaceholderRes: Int?,
        @ColorRes adPlaceholderBackgroundColorRes: Int?
    ) {

        // Here context names this view, so context.context is the view's Context.
        val context = this
        val adView = PublisherAdView(context.context)
        adView.adListener = object : AdListener() {
            // Failures are only logged, and the placeholder image stays as the slot's content.
            override fun onAdFailedToLoad(p0: Int) {
                Timber.w("Failed to load ad - error %s ", p0)

                // Placeholder is already in place so don't touch it
            }

            override fun onAdLoaded() {
                wrapperView.show(false)
            }
        }

        // Only the one size from the model is requested, matching the container's dimensions.
        adView.setAdSizes(bannerSize)
        adView.adUnitId = adView.context.getString(adIdRes)

        // metadata
        val builder = PublisherAdRequest.Builder()
        // Tags the request with the section name under the custom targeting key section.
        builder.addCustomTargeting(
            "section",
            sectionName
        )
        val adRequest = builder.build()
        // Loading starts before the ad view is attached, and the result arrives through the
        // listener above.
        adView.loadAd(adRequest)

        wrapperView.addView(adView)
    }

    private fun addHiddenContainer(bannerSize: AdSize): FrameLayout {
        removeAllViews()
        val container = FrameLayout(context)
        container.layoutParams = LayoutParams(
            bannerSize.width.dpToPx(),
            bannerSize.height.dpToPx(),
            Gravity.CENTER
        )

        // INVISIBLE keeps the container's space in the layout while drawing nothing.
        container.visibility = View.INVISIBLE

        addView(container)
        return container
    }

    /**
     * Show either a placeholder view or an ad view depending on the [BaseAdModel].
     */
    fun bindModel(model: BaseAdModel) {
        showAdOrPlaceholder(
            sectionName = model.sectionName,
            bannerSize = model.adSize,
            isShowAds = model.isShow,
            adIdRes = model.adIdRes,
            adPlaceholderRes = model.adPlaceholderRes,
            adPlaceholderBackgroundColorRes = model.adPlaceholderBackgroundColorRes,
        )
    }

    /**
     * Shows either a placeholder or an ad.
     * For placeholders, we'll show some text.
     * For ads, we'll show a placeholder until the ad loads
     *
     * @param bannerSize - used for sizing
     */
    fun showAdOrPlaceholder(
        sectionName: String,
        bannerSize: AdSize,
        isShowAds: Boolean,
        @StringRes adIdRes: Int,
        @DrawableRes adPlaceholderRes: Int?,
        @ColorRes adPlaceholderBackgroundColorRes: Int?
    ) {
        // When ads are off, nothing is loaded and the slot only names its section.
        if (!isShowAds) {
            showSectionPlaceholder(bannerSize, sectionName)
        } else {
            // add a wrapper view that holds the placeholder image and the ad
            val container = addHiddenContainer(bannerSize)

            // the placeholder is added first so that it lies underneath the ad
            addImagePlaceholder(container, bannerSize, adPlaceholderRes, adPlaceholderBackgroundColorRes)
            addAdView(container, sectionName, bannerSize, adIdRes,
                adPlaceholderRes, adPlaceholderBackgroundColorRes)
        }
    }
}
