/*
 * Supplies the content of a toolbar by overriding composeToolbarContent from ToolbarComposable,
 * drawing the title as bold text at the top of a full-width column. The same color is handed to
 * the base class and used for the title text, while iconColor and onClick only pass through to the
 * base constructor.
 */
package app.scrollheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title, optional font size and text color are kept for composing; the rest only goes to the
 * base class.
 */
class CollapsingToolbarWithTitle(
    private val title : String,
    private val fontSize: TextUnit?,
    private val color: Color,
    iconColor: Color,
    onClick: () -> Unit
) : ToolbarComposable(color, iconColor, onClick) {

    @Composable
    override fun composeToolbarContent(toolbarHeightPx: Int) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null fontSize falls back to 35.sp; the 56dp start padding is counted inside the
            // horizontally centred column, so the visible text sits 28dp right of centre.
            Text(
                title,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = color,
                    fontSize = fontSize ?: 35.sp,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .padding(
                        start = 56.dp,
                        bottom = 8.dp
                    )

            )
        }
    }

}
