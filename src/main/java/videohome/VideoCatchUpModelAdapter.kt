/*
 * Renders the catch-up section of the video home screen from a CatchUpModel, using helpers
 * inherited from CarouselModelAdapter such as horizontalPadding, itemWidth, composeHeader and
 * composeVideoLengthLabel. compose is the entry point and picks one of two layouts. A model with
 * no cards gets composePlaceholder; otherwise it gets a gradient column with a header and a
 * LazyRow. In that row each card is built by composeCard, which draws the image surface and hands
 * the title and show name to composeText. Clicks go back through the SearchListener: the header
 * click sends the model title and a card click sends that card.
 */
package videohome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import carousel.CarouselModelAdapter

import video.fragments.SearchListener

import app.ui.ads.MaxwellComposedImage
import au.org.vision.R

/**
 * [CarouselModelAdapter] that renders a [VideoHomeAdapter.HomeModel.CatchUpModel] as a row of
 * catch-up cards, or a placeholder when there are none.
 */
class VideoCatchUpModelAdapter : CarouselModelAdapter() {

    /**
     * Picks the layout from the card list alone: an empty list shows the fixed-height placeholder,
     * and any other list shows the header plus one card per entry.
     */
    @Composable
    fun compose(
        model: VideoHomeAdapter.HomeModel.CatchUpModel,
        videoController: SearchListener,
    ) {
        val catchUpCards = model.videosCardList

        if (catchUpCards.isEmpty()) {
            composePlaceholder(title = model.title)
        } else {
            // Runs from the start colour to the end colour at 60% alpha, starting at x = 0; with
            // no endX the gradient spans the full width it is drawn in. composePlaceholder builds
            // the same brush, so both must change together.
            val color = Brush.horizontalGradient(
                colors = listOf(
                    colorResource(id = R.color.catch_up_teleshow_start_color),
                    colorResource(id = R.color.catch_up_teleshow_end_color).copy(alpha = 0.6f)
                ),
                startX = 0f,
            )

            // Gives no fixed height, so the section grows to fit the header and the card row. The
            // placeholder instead is fixed at 180dp.
            Column(
                modifier = Modifier.background(color),
            ) {
                Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                    composeHeader(
                        carouselTitle = model.title,
                        onHeaderClick = {
                            videoController.onSubtitleChanged(model.title)
                        },
                    )
                }

                LazyRow {
                    // Only index 0 is flagged as first, so only the leftmost card gets the extra
                    // start padding that lines it up with the header.
                    itemsIndexed(catchUpCards) { index, card ->
                        Column {
                            composeCard(
                                model = card,
                                firstItem = index == 0,
                                onCatchUpClicked = {
                                    videoController.onFilterSelected(card)
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The opt-in covers the clickable Surface overload. Taps on the image area reach the Surface's
     * onClick, and taps on the text below reach the outer Column's clickable; both run the same
     * callback.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        model: VideoHomeAdapter.CardModel.CatchUpCardModel,
        firstItem: Boolean,
        onCatchUpClicked: ((VideoHomeAdapter.CardModel) -> Unit)?,
    ) {
        // composeText makes the same itemWidth call with 260.dp, so the text block stays exactly
        // as wide as the image above it.
        val itemWidth = itemWidth(actualWidth = 260.dp, isFirstItem = firstItem)
        // Only the first card gets start padding. Every card gets horizontalPadding at its end,
        // which makes the gap between neighbouring cards.
        val paddingStart = if (firstItem) horizontalPadding else 0.dp
        val item = model.showVideo

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCatchUpClicked?.invoke(model) },
        ) {
            Surface(
                modifier = Modifier
                    .width(itemWidth)
                    .height(145.dp)
                    .padding(
                        start = paddingStart,
                        end = horizontalPadding,
                    ),
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp,
                onClick = { onCatchUpClicked?.invoke(model) },
            ) {
                // A blank or whitespace-only URL becomes null, so no image load is tried and the
                // surface shows only the duration label.
                val imageUrl = item.imageUrl.takeUnless { it.isBlank() }
                if (imageUrl != null) {
                    MaxwellComposedImage(
                        url = imageUrl,
                        placeholder = R.drawable.ic_placeholder_show_video,
                    )
                }
                // Drawn after the image in the same Surface, so the label sits on top of the
                // picture.
                composeVideoLengthLabel(item.durationSeconds)
            }

            composeText(
                title = item.title,
                showName = item.showName,
                firstItem = firstItem,
            )
        }
    }

    /** Shown instead of the card row when there are no catch-up videos. */
    @Composable
    fun composePlaceholder(title: String) {
        // Built the same way as the brush in compose, so the empty state keeps the same background
        // as the filled row.
        val color = Brush.horizontalGradient(
            colors = listOf(
                colorResource(id = R.color.catch_up_teleshow_start_color),
                colorResource(id = R.color.catch_up_teleshow_end_color).copy(alpha = 0.6f)
            ),
            startX = 0f,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(color),
        ) {
            // No header click handler is passed here, unlike in the filled layout.
            Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                composeHeader(
                    carouselTitle = title,
                )
            }

            // fillMaxSize takes the height left under the header inside the 180dp column, so the
            // message is centred in that space.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "No new videos",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 60.dp),
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.catch_up_teleshow_message),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }

    /**
     * Fixes each caption at 76dp, so every card keeps the same height even when one or both text
     * lines are left out.
     */
    @Composable
    fun composeText(
        title: String,
        showName: String,
        firstItem: Boolean,
    ) {
        val itemWidth = itemWidth(actualWidth = 260.dp, isFirstItem = firstItem)
        val paddingStart = if (firstItem) horizontalPadding else 0.dp

        Column(
            modifier = Modifier
                .width(itemWidth)
                .height(76.dp)
                .padding(
                    start = paddingStart,
                    end = 16.dp,
                ),
        ) {
            // Blank titles are skipped rather than shown as empty space. A long title wraps to two
            // lines and is then cut off with an ellipsis.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(
                            top = 6.dp,
                            bottom = 2.dp,
                        ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            // The show name is limited to one line and drawn in white at half alpha, so it sits
            // below the bold title in weight.
            if (showName.isNotBlank()) {
                Text(
                    text = showName,
                    modifier = Modifier.padding(bottom = 10.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.white).copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
        }
    }
}
