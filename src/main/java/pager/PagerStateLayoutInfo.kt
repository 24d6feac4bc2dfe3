/*
 * Exposes a PagerState's current page and page offset through the PagerLayoutInfo interface.
 */
package pager

internal class PagerStateLayoutInfo(private val state: PagerState) : PagerLayoutInfo {
    override val currentPage: Int
        get() = state.currentPageIndex

    override val currentPageOffset: Float
        get() = state.currentPageOffset
}
