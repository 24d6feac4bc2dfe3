package app.ui2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.view.callOnceAfterLayout

/**
 * Allows the consumer to calculate the column count for a given minimum column width
 */
fun RecyclerView.setLayoutManagerFromMaxColWidth(
    maxColWidth: Int,
    staggered: Boolean = false,
    onSpanCount: ((Int) -> Unit)? = null,
    // Header that spans the full width of the screen
    fullSpanHeader: Boolean = false
) {
    // Only position 0 spans full width, and only when fullSpanHeader is true.
    setLayoutManagerFromMaxColWidth(maxColWidth, staggered, onSpanCount, { fullSpanHeader && it == 0 })
}

/**
 * Makes the view span all columns of a staggered grid layout manager
 */

fun RecyclerView.ViewHolder.setStaggeredGridFullSpan(view: View) {
    // Views without staggered grid layout params are left unchanged.
    view.layoutParams?.let { it as? StaggeredGridLayoutManager.LayoutParams }?.let {
        it.isFullSpan = true
        // Reassigning the params makes the new span take effect.
        view.layoutParams = it
    }
}

/**
 * Allows the consumer to calculate the column count for a given minimum column width
 * Note: spanLogic returns true for the positions that take up the full width
 */
fun RecyclerView.setLayoutManagerFromMaxColWidth(
    maxColWidth: Int,
    staggered: Boolean = false,
    onSpanCount: ((Int) -> Unit)? = null,
    spanLogic: (Int) -> Boolean
) {
    // Width is only known after layout, so the column count waits for it.
    callOnceAfterLayout {
        // Adjusts the column count to allow a minimum of width each
        val colCount: Int = (width / maxColWidth).let { width ->
            // Ensures a minimally required amount of columns (>0 to avoid crash)
            if (width < 1) 1 else width
        }
        // Receives the clamped count, before the layout manager is replaced.
        onSpanCount?.invoke(colCount)
        layoutManager = when {
            // One column uses a linear list, so spanLogic is ignored.
            colCount < 2 -> LinearLayoutManager(context)
            // The staggered grid ignores spanLogic. Full span is set per holder with
            // setStaggeredGridFullSpan.
            staggered -> StaggeredGridLayoutManager(colCount, StaggeredGridLayoutManager.VERTICAL)
            else -> GridLayoutManager(context, colCount).apply {
                spanSizeLookup = ColumnSpanSizeLookup(colCount, spanLogic)
            }
        }
    }
}
