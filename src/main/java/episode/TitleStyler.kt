/*
 * Builds spannable episode titles whose first character carries a drawn indicator, either a pie
 * filled to a percentage or a ring. Both are tinted with the theme's indicatorColor attribute and
 * sized in dp converted through dpToPx.
 */
package episode

import android.content.Context
import android.text.Spannable
import au.org.vision.R
import app.ui.indicator.PieIndicator
import app.ui.indicator.RingIndicator
import app.ui.indicator.SafeSpannable
import app.ui2.dpToPx as toDimension
import app.util.ThemeUtils

class TitleStyler(context: Context) {
    /**
     * Only the application context is kept, so a styler created from a view does not hold on to
     * that view's context.
     */
    private val applicationContext = context.applicationContext

    fun buildPercentageTitle(plainTitle: String?, percentage: Float): SafeSpannable {
        return SafeSpannable(plainTitle.toString()).apply {
            // The span range 0 to 1 covers only the first character of the title.
            setSpan(
                PieIndicator(
                    4.toDimension(),
                    ThemeUtils.color(applicationContext, R.attr.indicatorColor),
                    4.toDimension(),
                    percentage
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun buildNewTitle(plainTitle: String?): SafeSpannable {
        return SafeSpannable(plainTitle.toString()).apply {
            setSpan(
                RingIndicator(
                    1.5f.toDimension(),
                    4.toDimension(),
                    ThemeUtils.color(applicationContext, R.attr.indicatorColor),
                    4.toDimension(),
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
