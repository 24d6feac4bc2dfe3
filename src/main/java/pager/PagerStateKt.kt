package pager

import androidx.compose.runtime.Composable

/**
 * Creates and remembers a [PagerState].
 *
 * @param initialPage The page that should be shown first.
 */
@Composable
fun rememberPagerState(
    initialPage: Int = 0
): PagerState = w0.b_2.b(
    inputs = *arrayOf(),
    saver = PagerState.saver
) {
    // Empty inputs mean later changes to initialPage are ignored once the state exists.
    PagerState(
        currentPage = initialPage
    )
}
