/*
 * Wraps a Compose layout in an Android View so it can be used from XML or view code. The layout
 * stacks optional artwork, a thin progress bar, and a row with a left and a right one-line label.
 * Callers push values through the setter methods, and each setter writes a mutableStateOf holder
 * that Content reads. Any later write therefore recomposes the view with no other call, and the
 * setters can be called in any order. Values set before the first composition are picked up when
 * it happens.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import au.org.vision.R
import app.fourier.activeaudio.FourierComposedImage
import app.theme2.FourierTheme

class AudioProgressBarComposedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Null leaves out the left label entirely rather than drawing empty text.
     */
    private val titleText = mutableStateOf<String?>(null)
    private val subtitleText = mutableStateOf<String?>(null)
    /**
     * This is read as the filled fraction of the track, so 0.5f fills half of it. The bar stays
     * empty until setupProgress is called.
     */
    private val progressValue = mutableStateOf(0f)
    /**
     * Artwork shown above the bar. Only the Gaia view sets it; null draws no image.
     */
    private val imageUrl = mutableStateOf<String?>(null)
    /**
     * ViewActiveAudio shows this view for live audio only and never sets it, so it starts live.
     * When not live, the bar and its labels are left out and only the artwork stays.
     */
    private val isAudioLive = mutableStateOf(true)

    /**
     * Reading each state's value inside this function subscribes the composition to it, which is
     * why a setter write redraws only the parts that depend on it.
     */
    @Composable
    override fun Content() {
        FourierTheme {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // The image is emitted before the live check, so it still shows when the bar and
                // labels are skipped.
                imageUrl.value?.let { url ->
                    FourierComposedImage(url = url, modifier = Modifier.size(100.dp))
                }
                // Returning from the Column lambda ends its content here, leaving out the bar and
                // the label row.
                if (!isAudioLive.value) return@Column
                // The clip radius equals the 3dp height, which rounds the ends of the bar.
                LinearProgressIndicator(
                    progress = progressValue.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(3.dp)),
                    color = colorResource(R.color.progress_indicator),
                    backgroundColor = colorResource(R.color.progress_track)
                )

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 8.dp)
                ) {
                    // Both references are always created. A reference whose label is null goes
                    // unused, and nothing is placed for it.
                    val (title, subtitle) = createRefs()

                    // Copying the state into a local lets the null check smart-cast it to String
                    // for Text.
                    val titleValue = titleText.value
                    if (titleValue != null) {
                        Text(
                            text = titleValue,
                            modifier = Modifier.constrainAs(title, LeftLabelConstraints),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(R.color.progress_label),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    val subtitleValue = subtitleText.value
                    if (subtitleValue != null) {
                        Text(
                            text = subtitleValue,
                            modifier = Modifier.constrainAs(subtitle, RightLabelConstraints),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(R.color.progress_label),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The value goes to the indicator unchanged, with no clamping here.
     */
    fun setupProgress(progress: Float) {
        progressValue.value = progress
    }

    /**
     * Both labels are replaced together, so callers must pass the current value of any label they
     * want to keep.
     */
    fun setLabels(title: String?, subtitle: String?) {
        titleText.value = title
        subtitleText.value = subtitle
    }

    /**
     * Shows the artwork above the bar; null removes it.
     */
    fun setupImage(image: String?) {
        imageUrl.value = image
    }

    /**
     * False hides the bar and labels but keeps any artwork set through setupImage.
     */
    fun setupIsAudioLive(isAudioLive: Boolean) {
        this.isAudioLive.value = isAudioLive
    }
}
