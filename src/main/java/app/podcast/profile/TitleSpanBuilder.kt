package app.podcast.profile

import android.content.Context
import android.text.Spanned
import app.podcast3.ColorAttrs
import app.ui.indicator.PieIndicator
import app.ui.indicator.RingIndicator
import app.ui.indicator.SafeSpannable
import app.util.ThemeUtils.color
import app.ui2.ViewUtils.dp

/**
 * Builds title spans whose first character carries an indicator.
 */
class TitleSpanBuilder(context: Context) {

    /**
     * Keeping only the application context stops this builder from holding on to an Activity.
     */
    private val applicationContext = context.applicationContext

    /** Render a spannable title whose first character carries a pie indicator for the given percentage. */
    fun percentageTitle(
        plainTitle: String?,
        percentage: Float,
    ): SafeSpannable {
        // A null title becomes the text "null", because Kotlin's nullable toString does this.
        val title = plainTitle.toString()

        return SafeSpannable(title).also {
            // The span covers only the first character. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside the indicator.
            it.setSpan(
                PieIndicator(
                    dp(4),
                    color(
                        applicationContext,
                        ColorAttrs.accent
                    ),
                    dp(4),
                    percentage,
                ),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Render a spannable title whose first character carries a ring indicator.
     */
    fun iconTitle(
        plainTitle: String?,
    ): SafeSpannable {
        // A null title becomes the text "null" here as well.
        val title = plainTitle.toString()

        return SafeSpannable(title).also {
            it.setSpan(
                RingIndicator(
                    dp(1.5f),
                    dp(4),
                    color(applicationContext, ColorAttrs.accent),
                    dp(4),
                ),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
