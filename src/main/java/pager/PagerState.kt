/*
 * Tracks a pager's position on top of a LazyListState. Scroll calls and raw deltas pass straight
 * to that list state, and the page count and fractional page offset are derived from its visible
 * items. The current page is a separate state that changes only when syncCurrentPageWithLayout
 * runs, which onScrollFinished does before clearing the scroll target. During a scroll,
 * currentPageOffset can therefore grow past one page. Only the current page is saved across
 * recreation.
 */
package pager

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class PagerState(currentPage: Int = 0) : ScrollableState {
    val scrollState = LazyListState(currentPage)

    private val currentPageState = mutableStateOf(currentPage)
    /**
     * The last visible item with its offset at or below 0, or null when there is none.
     */
    private val currentPageLayoutInfo: LazyListItemInfo?
        get() = scrollState.layoutInfo.visibleItemsInfo.lastOrNull { it.offset <= 0 }
    private val currentPageOffsetFraction: Float
        get() = currentPageLayoutInfo.let { layoutInfo ->
            if (layoutInfo === null) {
                0f
            } else {
                // Gives -offset/size clamped to 0..1; offset -150 with size 600 gives 0.25.
                ((-layoutInfo.offset).toFloat() / layoutInfo.size).coerceIn(
                    0f,
                    1f
                )
            }
        }

    private val pageCountState = derivedStateOf { scrollState.layoutInfo.totalItemsCount }
    private val pageOffsetState = derivedStateOf {
        val layoutInfo = currentPageLayoutInfo
        if (layoutInfo == null) 0f
        else {
            // For example, with currentPage 2 and a qualifying item of index 3 at offset -150 and
            // size 600, the result is 3 + 0.25 - 2 = 1.25.
            layoutInfo.index + currentPageOffsetFraction - this.currentPage
        }
    }

    /**
     * The scroll position relative to [currentPage], in pages.
     */
    val currentPageOffset: Float get() = pageOffsetState.value

    /**
     * The total count of pages.
     */
    val pageCount: Int get() = pageCountState.value

    /**
     * The current page; updated from the layout when a scroll finishes.
     */
    val currentPage: Int get() = currentPageState.value
    /**
     * Same value as currentPage; the saver, toString and PagerStateLayoutInfo read the page
     * through this alias.
     */
    val currentPageIndex get() = currentPage

    /**
     * Whether [scrollState] is currently scrolling.
     */
    override val isScrollInProgress: Boolean get() = scrollState.isScrollInProgress

    /**
     * Holds the page a scroll is heading for, or null when there is none; onScrollFinished resets
     * it to null.
     */
    val scrollTargetState = mutableStateOf<Int?>(null)

    private val pageCountProvider = mutableStateOf<(() -> Int)?>(null)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float) = scrollState.dispatchRawDelta(delta)


    internal fun onScrollFinished() {
        syncCurrentPageWithLayout()
        setScrollTarget(null)
    }

    fun syncCurrentPageWithLayout() {
        // Falls back to page 0 when no visible item sits at or before the start offset, for
        // example when nothing is laid out yet.
        updateCurrentPage(currentPageLayoutInfo?.index ?: 0)
    }

    fun setScrollTarget(target: Int?) {
        scrollTargetState.value = target
    }

    private fun updateCurrentPage(value: Int) {
        if (value != currentPage) setCurrentPage(value)
    }

    internal fun setPageCountProvider(pageCountProvider: () -> Int) {
        this.pageCountProvider.value = pageCountProvider
    }


    private fun setCurrentPage(i: Int) {
        currentPageState.value = i
    }


    /**
     * Restoring builds a new PagerState at the saved page, so the offset within that page and any
     * scroll target start fresh.
     */
    companion object {
        /**
         * Saves and restores the current page.
         */
        val saver: Saver<PagerState, *> = listSaver(
            save = { listOf(it.currentPageIndex) },
            restore = { PagerState(it[0] as Int) }
        )
    }

    override fun toString(): String {
        return "PagerState(" +
                "pageCount=$pageCount, " +
                "currentPage=$currentPageIndex, " +
                "currentPageOffset=$currentPageOffset)"
    }
}
