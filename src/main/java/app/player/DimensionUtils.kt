package app.player

import android.content.Context
import android.util.TypedValue

/**
 * Converts density-independent pixels to whole pixels for the given context's screen.
 */
object DimensionUtils {
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
