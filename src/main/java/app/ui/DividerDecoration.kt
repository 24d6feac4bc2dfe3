/*
 * Draws a horizontal divider under each visible RecyclerView child except the last, spanning the
 * parent's width between its paddings.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = drawable

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // No divider below the last child
        val childCount = parent.childCount - 2
        // With 4 children the range is 0..2, so 3 dividers are drawn; with 0 or 1 child the range
        // ends below 0 and nothing is drawn.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }

}
