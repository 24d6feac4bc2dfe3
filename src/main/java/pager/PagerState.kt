package pager

import c0.e0_2
import c0.n_2
import dq.s_2
import n0.t1_2
import w0.i_2
import y.f0_2
import z.w_2
import z.z_2

class PagerState(currentPage: Int = 0) : z_2 {
    val scrollState = e0_2(currentPage)

    private val currentPageState = t1_2.e(currentPage)
    /**
     * The last visible item with b() at or below 0, or null when there is none.
     */
    private val currentPageLayoutInfo: n_2?
        get() = scrollState.n().b().lastOrNull { it.b() <= 0 }
    private val currentPageOffsetFraction: Float
        get() = currentPageLayoutInfo.let { layoutInfo ->
            if (layoutInfo === null) {
                0f
            } else {
                // Gives -b()/a() clamped to 0..1; b() = -150 with a() = 600 gives 0.25.
                vq.k_2.l(
                    (-layoutInfo.b()).toFloat() / layoutInfo.a(),
                    0f,
                    1f
                )
            }
        }

    private val pageCountState = t1_2.a { scrollState.n().a() }
    private val pageOffsetState = t1_2.a {
        val layoutInfo = currentPageLayoutInfo
        if (layoutInfo == null) 0f
        else {
            // Index plus fraction minus currentPage; index 3, fraction 0.25 and page 2 give 1.25.
            // With no layout it is 0.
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
    val currentPageIndex get() = currentPage

    /**
     * Whether [scrollState] is currently scrolling.
     */
    override fun c(): Boolean = scrollState.c()

    val scrollTargetState = t1_2.e<Int?>(null)

    private val pageCountProvider = t1_2.e<(() -> Int)?>(null)

    override suspend fun a(
        scrollPriority: f0_2,
        block: suspend w_2.() -> Unit
    ) {
        scrollState.a(scrollPriority, block)
    }

    override fun d(delta: Float) = scrollState.d(delta)


    /**
     * Syncs the page before clearing the target, so a null target is never seen with a stale page.
     */
    internal fun onScrollFinished() {
        syncCurrentPageWithLayout()
        setScrollTarget(null)
    }

    fun syncCurrentPageWithLayout() {
        // Falls back to page 0 when no item qualifies.
        updateCurrentPage(currentPageLayoutInfo?.index ?: 0)
    }

    fun setScrollTarget(target: Int?) {
        scrollTargetState.value = target
    }

    private fun updateCurrentPage(value: Int) {
        // Writes the state only when the value changes.
        if (value != currentPage) setCurrentPage(value)
    }

    internal fun setPageCountProvider(pageCountProvider: () -> Int) {
        this.pageCountProvider.value = pageCountProvider
    }


    private fun setCurrentPage(i: Int) {
        currentPageState.value = i
    }


    /**
     * Only the current page is saved. The restored state starts its scroll at that page.
     */
    companion object {
        /**
         * Saves and restores the current page.
         */
        val saver: i_2<PagerState, *> = w0.a_2.a(
            save = { s_2.e(it.currentPageIndex) },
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
