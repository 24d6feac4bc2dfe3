/*
 * Composes a LazyColumn whose sticky header tracks its own scroll offset and a toolbar box
 * composed after the list that is driven by that offset. On each header composition the header's
 * offset is read from the list layout info into itemOffset, the header is shifted by that offset
 * times headerVisibleRatioOnScroll, and its measured height goes into headerHeight. Both values
 * are state, so updating them recomposes the toolbar with the negated offset, the maximum header
 * height in pixels and the header height.
 */
package app.scrollheader

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.dpToPx

@SuppressLint("ComposableNaming")
class ScrollWithHeaderComposedView(
    private val toolbarComposedView: ToolbarComposable
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun <T> composeWithList(
        headerSlot: @Composable (offset : Int) -> Unit,
        itemSlot: @Composable (index : Int, item: T) -> Unit,
        list: List<T>,
        maxHeaderHeight: Dp = 90.dp,
        headerVisibleRatioOnScroll : Float = 0.8f
    ) {
        val scrollState = rememberLazyListState()
        var headerHeight by remember {
            // Stays 0 until onSizeChanged reports the first measurement, so the toolbar's first
            // pass sees a zero height.
            mutableStateOf(0) // holds the measured height of the header
        }
        var itemOffset by remember {
            mutableStateOf(0) // holds offset of the header item in the list
        }
        LazyColumn(
            state = scrollState
        ) {
            val headerKey = "header"
            stickyHeader(key = headerKey) {
                // Updates only while the header is among the visible items; otherwise itemOffset
                // keeps its last value.
                scrollState.layoutInfo.visibleItemsInfo
                    .firstOrNull { it.key == headerKey }
                    ?.let { itemOffset = it.offset }
                //multiply by a number <1 so it drags back "at the right time"
                val rootModifier = Modifier
                    .wrapContentWidth()
                    .graphicsLayer(translationY = -itemOffset.toFloat() * headerVisibleRatioOnScroll)
                    .onSizeChanged { headerHeight = it.height }

                BoxWithConstraints(
                    modifier = rootModifier
                ) {
                    headerSlot(itemOffset)
                }
            }
            itemsIndexed(list) { index, item ->
                itemSlot(index, item)
            }
        }
        Box {
            Box(modifier = Modifier.align(Alignment.TopCenter)) {
                // The offset is negated so that a header moving up gives the toolbar a positive
                // value, and the Dp height is turned into pixels through dpToPx.
                toolbarComposedView.composeToolbar(-itemOffset, maxHeaderHeight.value.dpToPx(), headerHeight)
            }
        }
    }
}
