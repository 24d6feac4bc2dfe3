package util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the list out in as many columns as items of [itemsPerNativeAd] pixels' width fit on the
 * screen (at least one). Positions for which [useItemDecoration] is true take a whole row; the
 * others take one column. [addDecoration] then gets the column count to space the items by.
 */
fun RecyclerView.applySpacing(
    itemsPerNativeAd: Int,
    addDecoration: (Int) -> Unit,
    useItemDecoration: (Int) -> Boolean,
) {
    val spanCount = (resources.displayMetrics.widthPixels / itemsPerNativeAd).coerceAtLeast(1)
    layoutManager = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (useItemDecoration(position)) spanCount else 1
        }
    }
    addDecoration(spanCount)
}
