/*
 * Builds the pager's fling behavior by handing the pager's LazyListState to the snapper library's
 * fling behavior, which snaps pages to their start offset. The default page-size selector measures
 * the span between the layout's start and end scroll offsets.
 */
package pager

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

/**
 * Contains default fling behavior for a pager.
 */
@OptIn(ExperimentalSnapperApi::class)
object PagerDefaults {
    /**
     * The fling moves only state.scrollState, so pages snap only when that list state drives the
     * pager's list. Arguments are passed by position, so reordering them would send values to the
     * wrong snapper parameters.
     */
    @Composable
    fun rememberPagerFlingBehavior(
        state: PagerState,
        lowVelocityAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
        snapAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
        pageOffsetSelector: (SnapperLayoutInfo) -> Float = PagerDefaults.pageOffsetSelector,
        snapPositionalThreshold: Dp = 0.dp
    ): FlingBehavior =
        rememberSnapperFlingBehavior(
            state.scrollState,
            SnapOffsets.Start,
            snapPositionalThreshold,
            lowVelocityAnimationSpec,
            snapAnimationSpec,
            pageOffsetSelector,
        )

    /**
     * Returns the end scroll offset minus the start scroll offset as a Float.
     */
    val pageOffsetSelector: (SnapperLayoutInfo) -> Float = { layoutInfo ->
        layoutInfo.endScrollOffset.toFloat() - layoutInfo.startScrollOffset
    }
}
