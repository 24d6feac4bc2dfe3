package pager

import androidx.compose.runtime.Composable
import aq.h_2
import x.i_2
import x.w_2
import z.m_2

/**
 * Contains default fling behavior for a pager.
 */
object PagerDefaults {
    /**
     * Snaps on state.scrollState, so flings move the same scroll that PagerState reads its pages
     * from.
     */
    @Composable
    fun rememberPagerFlingBehavior(
        state: PagerState,
        lowVelocityAnimationSpec: w_2<Float> = w.g_2.b(),
        snapAnimationSpec: i_2<Float> = aq.f_2.a_5.b(),
        pageOffsetSelector: (h_2) -> Float = PagerDefaults.pageOffsetSelector,
        snapPositionalThreshold: Float = o2.g_2.r(0)
    ): m_2 =
        aq.a_2.b(
            state.scrollState,
            aq.d_2.a_5.b(),
            snapPositionalThreshold,
            lowVelocityAnimationSpec,
            snapAnimationSpec,
            pageOffsetSelector,
        )

    /**
     * Returns f() minus g() as a Float.
     */
    val pageOffsetSelector: (h_2) -> Float = { layoutInfo ->
        layoutInfo.f().toFloat() - layoutInfo.g()
    }
}
