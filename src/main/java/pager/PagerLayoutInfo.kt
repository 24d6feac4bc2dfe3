package pager

/**
 * Contains useful information about the current pager layout state.
 */
interface PagerLayoutInfo {
    /**
     * The index of the current page.
     */
    val currentPage: Int

    /**
     * The offset of the current page.
     */
    val currentPageOffset: Float
}
