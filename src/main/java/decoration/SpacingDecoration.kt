package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list or grid of [spanCount] columns: [sides] pixels between columns and at
 * both edges, [top] pixels above each item, and [extraSpaceTop] more above the first row.
 */
class SpacingDecoration(
    private val sides: Int,
    private val top: Int = 0,
    private val extraSpaceTop: Int = 0,
    private val spanCount: Int = 1,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = sides - column * sides / spanCount
        outRect.right = (column + 1) * sides / spanCount
        outRect.top = if (position < spanCount) top + extraSpaceTop else top
    }
}
