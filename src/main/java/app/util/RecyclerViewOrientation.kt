package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the list take its spacing from the screen's orientation. In portrait, [onPortrait] gets the
 * room left over once the items reach [maxItemWidth] (half of it, so the items stay centred; 0 on
 * narrow screens). In landscape ([isLandscape] true) nothing is added.
 */
fun RecyclerView.withOrientation(
    maxItemWidth: Int,
    onPortrait: (Int) -> Unit,
    isLandscape: () -> Boolean,
) {
    if (isLandscape()) return
    val screenWidth = resources.displayMetrics.widthPixels
    onPortrait(((screenWidth - maxItemWidth) / 2).coerceAtLeast(0))
}
