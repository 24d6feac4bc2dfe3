/*
 * Renders a grid of video cards for a "see all" screen. compose lays the model's video list out in
 * a lazy grid and wraps each entry in composeCard, whose click callback reports the chosen item to
 * the SeeAllListener. composeCard draws the thumbnail and a duration label inside a card, then
 * hands title and show name to composeText, which skips any that is blank. Nothing is kept between
 * calls, and every value comes from the model passed in.
 */
package telriza

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import carousel.CarouselModelAdapter
import video.fragments.SeeAllListener
import app.ui.ads.MaxwellComposedImage
import au.org.vision.R
import telriza.TelriZaAdapter.SeeAllCard
import telriza.TelriZaAdapter.SeeAllModel

class SeeAllVideosModelAdapter : CarouselModelAdapter() {
    @Suppress("LongMethod")
    @Composable
    fun compose(
        model: SeeAllModel.VideoModel,
        videoController: SeeAllListener
    ) {
        val items = model.videosList

        // An empty list emits no grid at all, so the screen stays blank rather than showing bare
        // padding.
        if (items.isNotEmpty()) {
            // Adaptive cells fit as many columns as the width allows, each at least 180dp; at
            // 400dp wide, 8dp padding on each side leaves 384dp, which holds two columns of 192dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(180.dp),
                content = {
                    itemsIndexed(
                        items = items,
                        itemContent = { _, item ->
                            Box {
                                composeCard(
                                    model = item,
                                    onCardClick = { videoController.onSeeAllItemSelected(item) }
                                )
                            }
                        }
                    )
                },
                contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("LongMethod")
    @Composable
    fun composeCard(
        model: SeeAllCard.VideosCardModel,
        onCardClick: ((SeeAllCard) -> Unit)?
    ) {
        // The Column and the Card both invoke onCardClick; the Card handles taps on the image, and
        // the Column handles taps on the text below it. With a null callback, taps do nothing.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp).clickable {
                onCardClick?.invoke(model)
            }
        ) {
            Card(
                onClick = {
                    onCardClick?.invoke(model)
                },
                modifier = Modifier
                    .aspectRatio(1.81f),
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp
            ) {
                // The image is drawn only when a URL exists and is not blank; otherwise the card
                // shows just its surface and the duration label.
                model.showVideo?.imageUrl?.let {
                    if (it.isNotBlank()) {
                        MaxwellComposedImage(it, placeholder = R.drawable.video_placeholder)
                    }
                }
                // A missing video or duration falls back to 0 seconds, so the label is still
                // composed.
                composeVideoLengthLabel(
                    model.showVideo?.durationSeconds ?: 0L
                )
            }

            // Missing title or show name become empty strings, which composeText treats as blank
            // and leaves out.
            composeText(model.showVideo?.title ?: "", model.showVideo?.showName ?: "")
        }
    }

    @Composable
    fun composeText(title: String, showName: String) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The title wraps to at most two lines and ends in an ellipsis when longer.
            if (!title.isBlank()) {
                Text(
                    modifier = Modifier.padding(
                        top = 6.dp,
                        bottom = 2.dp
                    ),
                    text = title,
                    style = MaterialTheme.typography.h4.copy(
                        color = colorResource(R.color.midnight_indigo),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The show name stays on one line and is drawn at half the title colour's alpha.
            if (!showName.isBlank()) {
                Text(
                    modifier = Modifier,
                    text = showName,
                    style = MaterialTheme.typography.h4.copy(
                        color = colorResource(R.color.midnight_indigo).copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
