/*
 * Shows an "Up Next" block as a Compose view that can sit in a classic Android View hierarchy. It
 * has a bold heading, then a row with a 68dp rounded, elevated image tile beside a column of
 * optional time, title and subtitle lines. Callers push values through the four setup methods.
 * Each one writes a Compose-observed state field, so a change recomposes Content without a manual
 * invalidate. The setters can be called in any order, and a field left null just leaves out its
 * element.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fourier.activeaudio.FourierComposedImage
import resources.Colors

class StreamUpNextComposedView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attributeSet, defStyleAttr) {

    /**
     * Each field is backed by mutableStateOf, so reading it in Content subscribes to it and a
     * write from a setter schedules recomposition; null means the element is not drawn.
     */
    private var image: String? by mutableStateOf(null)
    private var title: String? by mutableStateOf(null)
    private var time: String? by mutableStateOf(null)
    private var subtitle: String? by mutableStateOf(null)

    @Composable
    override fun Content() {

        Column(modifier = Modifier.padding(top = 8.dp)) {
            Text(
                text = "Up Next",
                modifier = Modifier
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(Colors.textPrimary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp)
            ) {
                // The Surface is drawn even when image is null, so the empty 68x68dp tile keeps
                // the text column in the same place for items with and without artwork.
                Surface(
                    modifier = Modifier.height(68.dp).width(68.dp),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 4.dp
                ) {
                    image?.run {
                        FourierComposedImage(url = this)
                    }
                }
                // The height is fixed at 68dp to match the image tile, and the text lines stack
                // from the top inside it after 4dp of padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .padding(start = 16.dp, top = 4.dp)
                ) {
                    // Time is skipped both when null and when blank, so "" or "   " shows nothing.
                    // Title and subtitle are only null-checked, so an empty string there still
                    // draws an empty one-line Text.
                    time?.let { time ->
                        if (time.isNotBlank()) {
                            Text(
                                text = time,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.caption.copy(
                                    color = colorResource(Colors.textSecondary),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }

                    title?.let {
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(Colors.textPrimary),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    subtitle?.let {
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(Colors.textPrimary),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Like the other setters, this only assigns the state field, and the new text appears on the
     * next recomposition.
     */
    fun setupTitle(text: String?) {
        title = text
    }

    fun setupSubtitle(text: String?) {
        subtitle = text
    }

    fun setupTime(text: String?) {
        time = text
    }

    /**
     * The string is passed unchanged to FourierComposedImage as its url; passing null clears the
     * tile's content but not the tile.
     */
    fun setupImage(_image: String?) {
        image = _image
    }
}
