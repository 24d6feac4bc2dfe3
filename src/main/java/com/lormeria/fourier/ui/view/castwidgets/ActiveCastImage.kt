/*
 * Shows an image from a URL in a rounded surface of fixed 230dp height, wrapped in a classic
 * Android view for layouts outside Compose. setupImage writes the URL into Compose state that
 * Content reads, so each call redraws the view with the new image.
 */
package com.lormeria.fourier.ui.view.castwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.fourier.activeaudio.FourierComposedImage
import androidx.compose.foundation.shape.RoundedCornerShape

class ActiveCastImage @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    private val imageUrl = mutableStateOf<String?>(null)

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 4.dp, vertical = 4.dp)) { //space around surface
                Surface(
                    modifier = Modifier
                        .height(230.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(2.dp)) {imageUrl.value?.let {
                        // While the URL is null nothing is drawn here, but the surface still takes
                        // its full 230dp height and leaves an empty box.
                        FourierComposedImage(it) }
                }
        }
    }

    /**
     * Passing null clears the picture. Setting the same URL again writes an equal value, which
     * default Compose state does not count as a change.
     */
    fun setupImage(url: String?) {
        imageUrl.value = url
    }
}
