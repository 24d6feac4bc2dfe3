package pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates and remembers a [PagerState].
 *
 * @param initialPage The page that should be shown first.
 */
@Composable
fun rememberPagerState(
    initialPage: Int = 0
): PagerState = rememberSaveable(
    saver = PagerState.saver
) {
    // Empty inputs mean later changes to initialPage are ignored once the state exists.
    PagerState(
        currentPage = initialPage
    )
}
