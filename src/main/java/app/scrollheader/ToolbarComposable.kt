/*
 * Draws a toolbar whose background box fades in with scrolling, plus a back-arrow button beside
 * it. composeToolbar turns the scroll offset into an alpha with scrollAlpha and applies it to the
 * box through graphicsLayer. Subclasses fill the box through composeToolbarContent. The back-arrow
 * slot is emitted after the box as a sibling rather than inside it, so the fade never applies to
 * the arrow.
 */
package app.scrollheader

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui2.pxToDp

@SuppressLint("ComposableNaming")
open class ToolbarComposable(
    val iconColor: Color,
    val backgroundColor: Color,
    private val onBackClick: (() -> Unit)?
) {

    @Composable
    open fun composeToolbar(
        scrollYPx: Int?,
        toolbarHeightPx: Int,
        alphaTotalHeightPx: Int
    ) {
        // A null scroll offset counts as 0, so the toolbar background starts fully transparent.
        val alpha = scrollAlpha(toolbarHeightPx, alphaTotalHeightPx, scrollYPx ?: 0)

        Box(
            modifier = Modifier
                .padding(bottom = 6.dp)
                .graphicsLayer(alpha = alpha)
                .wrapContentHeight()
                .fillMaxWidth()
                .height(toolbarHeightPx.pxToDp().dp)
                .background(backgroundColor)
        ) {
            composeToolbarContent(toolbarHeightPx)
        }
        // The slot gets the same pixel height as the box, so the arrow is centred within the
        // toolbar's height.
        composeToolbarVisibleSlot(toolbarHeightPx)
    }

    // Content drawn inside the toolbar box; subclasses provide it.
    @Composable
    open fun composeToolbarContent(toolbarHeightPx: Int) {
        throw NullPointerException()
    }

    @Composable
    open fun composeToolbarVisibleSlot(toolbarHeightPx: Int) {
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(toolbarHeightPx.pxToDp().dp)
                .padding(start = 16.dp - 4.dp, bottom = 17.dp)
                .clickable { onBackClick?.invoke() }
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back",
                tint = iconColor,
                modifier = Modifier.size(18.dp + 4.dp + 4.dp)
                    .align(Alignment.Center)
            )
        }
    }

    open fun scrollAlpha(
        toolbarHeightPx: Int,
        alphaTotalHeightPx: Int,
        scrollYPx: Int
    ): Float {
        // Only the distance beyond the toolbar's own height drives the fade. For example, a
        // toolbar of 100 and a total of 300 give a fade range of 200.
        val alphaHeight = alphaTotalHeightPx - toolbarHeightPx
        val wholeRange = IntRange(0, alphaHeight)
        return if (scrollYPx < 0) {
            0F
        } else if ((scrollYPx + 2) > wholeRange.last) {
            1F
        } else {
            scrollYPx.toFloat() / alphaHeight
        }
    }
}
