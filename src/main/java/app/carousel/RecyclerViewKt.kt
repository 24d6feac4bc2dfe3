/*
 * Finds the adapter position of the first visible item for the common layout managers.
 */
package app.carousel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.getFirstVisiblePosition() : Int? {
    val first = when (layoutManager) {
        is StaggeredGridLayoutManager -> {
            (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(null)?.get(0)
        }
        is GridLayoutManager -> {
            (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        }
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        else -> {
            // Any other layout manager, or none, yields 0.
            0
        }
    }
    return first
}
