/*
 * Renders one show-profile entry as a full-width row: an optional header, then a fixed-width video
 * card beside its title text. compose sets the background and header and hands the card model to
 * composeCard. composeCard draws the thumbnail and duration label inside the card, then
 * composeText for the title. The bigView flag is true exactly when a header title exists, and it
 * switches the card height and the top and bottom padding.
 */
package eltetor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ads.MaxwellComposedImage
import carousel.CarouselModelAdapter
import au.org.vision.R
import video.fragments.ShowProfileListener

class AllVideosShowProfileModelAdapter :
	CarouselModelAdapter() {

	@Composable
	fun compose(
		model: ElteTorAdapter.ElteTorModel.ShowProfileAllVideosModel,
		videoController: ShowProfileListener,
	) {
		val video = model.video

		Column(
			modifier = Modifier
				.background(colorResource(R.color.background))
		) {
			// The header appears only for a non-null title, and that same null check becomes the
			// bigView flag below.
			model.title?.let {
				Box(
					modifier = Modifier.padding(horizontal = horizontalPadding)
				) {
					composeHeader(it)
				}
			}

			// The card sits closer to the top when a header is shown above it.
			composeCard(video, model.title != null) {
				// The lambda ignores the card model it receives and reports the captured video to
				// the listener.
				videoController.onProfileItemSelected(video)
			}
		}
	}

	@OptIn(ExperimentalMaterialApi::class)
	@Composable
	fun composeCard(
		model: ElteTorAdapter.ShowProfileCardModel.ShowProfileAllVideosCardModel,
		bigView: Boolean,
		onSelected: ((ElteTorAdapter.ShowProfileCardModel) -> Unit)?,
	) {
		// With bigView the card has no top padding and is 99dp tall; without it, the card has half
		// the horizontal padding on top and is 107dp tall.
		val topPadding = if (bigView) 0.dp else horizontalPadding / 2
		val cardHeight = if (bigView) 99.dp else 107.dp

		// Taps on the card reach Card's onClick, and taps elsewhere in the row reach this
		// clickable. Both forward the same model, and a null onSelected makes both do nothing.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable {
					onSelected?.invoke(model)
				},
			verticalAlignment = Alignment.CenterVertically,
		) {
			Card(
				onClick = {
					onSelected?.invoke(model)
				},
				modifier = Modifier
					.width(197.dp)
					.height(cardHeight)
					.padding(
						start = horizontalPadding,
						top = topPadding,
						end = horizontalPadding,
						bottom = horizontalPadding / 2,
					),
				shape = RoundedCornerShape(4.dp),
				elevation = 4.dp,
			) {
				// A blank URL skips the image, but the duration label is still drawn.
				model.showVideo.imageUrl.takeIf { it.isNotBlank() }?.let {
					MaxwellComposedImage(it)
				}

				composeVideoLengthLabel(model.showVideo.durationSeconds)
			}

			composeText(
				title = model.showVideo.title,
				showName = model.showVideo.showName,
				bigView = bigView,
			)
		}
	}

	@Composable
	fun composeText(title: String, showName: String, bigView: Boolean) {
		// Only the bigView layout adds bottom padding under the text.
		val bottomPadding = if (bigView) horizontalPadding / 2 else 0.dp

		Column(
			modifier = Modifier
				.fillMaxHeight()
				.padding(end = 16.dp, bottom = bottomPadding),
			verticalArrangement = Arrangement.Center,
		) {
			// A blank title draws nothing and leaves an empty column. Other titles are cut to
			// three lines with an ellipsis.
			if (title.isNotBlank())
				Text(
					text = title,
					modifier = Modifier.fillMaxHeight(),
					overflow = TextOverflow.Ellipsis,
					maxLines = 3,
					style = MaterialTheme.typography.body1.copy(
						color = colorResource(R.color.text),
						fontSize = 14.sp,
						fontWeight = FontWeight.Bold,
					),
				)
		}
	}
}
