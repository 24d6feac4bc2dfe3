/*
 * Fills the cast-button slot of the active audio view with a MediaRouteButton wrapped for Compose.
 * The button is passed to onActivityResume once, when the AndroidView factory creates it, so the
 * caller can configure it.
 */
package app.chromecast.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.ui.view.activeaudio.compose.ActiveAudioComposedView

fun ActiveAudioComposedView.bindChromecastButton(
    onActivityResume: (MediaRouteButton) -> Unit,
) {
    setButtonSlot { chromecastButtonRef ->
        AndroidView(
            factory = { context -> MediaRouteButton(context).also(onActivityResume) },
            modifier = Modifier
                .layoutId(chromecastButtonRef)
                .padding(top = 20.dp)
                .offset(y = (-12).dp)
                .width(24.dp)
                .height(24.dp),
        )
    }
}
