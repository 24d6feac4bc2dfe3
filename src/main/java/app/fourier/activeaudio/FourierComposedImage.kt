/*
 * Shows a remote image in Compose through a Coil painter. A single drawable resource stands in
 * while loading, on a failed load and when the url is null.
 */
package app.fourier.activeaudio

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import constants.AppConstants

@Composable
internal fun FourierComposedImage(
	url: String?,
	modifier: Modifier = Modifier,
	contentDescription: String? = null,
	contentScale: ContentScale = ContentScale.Crop,
	@DrawableRes fallbackRes: Int = AppConstants.defaultImageRes
) {
	val asyncImagePainter = rememberAsyncImagePainter(
		model = ImageRequest.Builder(LocalContext.current)
			.data(url)
			.apply {
				// All three slots use the same resource, so the caller never sees an empty frame.
				placeholder(fallbackRes)
				error(fallbackRes)
				fallback(fallbackRes)
			}
			.build()
	)

	Image(
		painter = asyncImagePainter,
		contentDescription = contentDescription,
		modifier = modifier,
		contentScale = contentScale
	)
}
