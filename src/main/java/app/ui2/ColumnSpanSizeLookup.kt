/*
 * Grid span lookup where positions that spanLogic accepts take all columnCount columns and others
 * take one.
 */
package app.ui2

import androidx.recyclerview.widget.GridLayoutManager

open class ColumnSpanSizeLookup(val columnCount: Int, private val spanLogic: (Int) -> Boolean) : GridLayoutManager.SpanSizeLookup() {

    init {
        isSpanIndexCacheEnabled = true
    }

    override fun getSpanSize(position: Int) = if (spanLogic(position)) columnCount else 1
}
