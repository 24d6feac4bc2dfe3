/*
 * Draws a remote image with a Coil async painter built from an ImageRequest for the given url,
 * with the caller choosing the modifier, crop mode and placeholder.
 */
package app.ui.ads

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import res.ImageResources

@Composable
fun MaxwellComposedImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = ImageResources.placeholder,
) {
    // Every image state falls back to placeholder: placeholder while loading, error on a failed
    // load, and fallback when url is null.
    val imageLoader = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .scale(Scale.FILL)
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .build()
    )
    // Scale.FILL sets how Coil sizes the decoded image, while contentScale sets how Image fits the
    // painter into the modifier's bounds.
    Image(
        painter = imageLoader,
        modifier = modifier,
        contentDescription = contentDescription,
        contentScale = contentScale
    )
}
