/*
 * Renders one video show section as a gradient-backed column holding a clickable header and a
 * horizontally scrolling LazyRow of cards. The card list is first dealt into firstColumn and
 * secondColumn, and each LazyRow item stacks one entry from each. A header tap sends the whole
 * section model to onModelSelected, and a card tap sends that card to onFilterSelected.
 * composeCard draws the image card with its duration label, and composeText draws the title and
 * show name beneath it.
 */
package videohome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ads.MaxwellComposedImage
import carousel.CarouselModelAdapter
import video.fragments.SearchListener
import video.resources.VideoColors
import video.resources.VideoDrawables
import videohome.VideoHomeAdapter.CardModel

/**
 * Shows a section of video show cards in a horizontally scrolling row,
 * laid out in one or two rows of cards below the section header.
 */
class VideoShowsSectionModelAdapter : CarouselModelAdapter() {

    @Composable
    fun compose(model: VideoHomeAdapter.HomeModel.ShowSectionsModel, videoController: SearchListener) {
        // An empty card list renders nothing at all, not even the header.
        if (model.videosCardList.isNotEmpty()) {
            val firstColumn = ArrayList<VideoHomeAdapter.CardModel.ShowSectionsCardModel>()
            val secondColumn = ArrayList<VideoHomeAdapter.CardModel.ShowSectionsCardModel>()

            // A null numberOfRow, or any value other than 1, gives the two-row layout.
            val isSingleRow = model.numberOfRow != null && model.numberOfRow == 1
            // Cards are dealt alternately. For example, cards A–E give firstColumn A, C, E and
            // secondColumn B, D, so firstColumn is never shorter and sets the LazyRow item count.
            for ((index, item) in model.videosCardList.withIndex()) {
                if (!isSingleRow) {
                    // Split the list to two rows
                    if (index % 2 == 0) {
                        firstColumn.add(item)
                    } else {
                        secondColumn.add(item)
                    }
                } else {
                    // Using only the first list to display one row.
                    firstColumn.add(item)
                }
            }

            Column(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                colorResource(VideoColors.sectionBackground),
                                colorResource(VideoColors.sectionGradient).copy(alpha = .6f)
                            ),
                            startY = 0f
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header is padded horizontally like the cards, and a tap on it passes the
                // section model, not a card.
                Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                    composeHeader(model.title, {
                        videoController.onModelSelected(model)
                    })
                }
                LazyRow {
                    // Item i stacks firstColumn[i] above secondColumn[i]. Only index 0 is flagged
                    // isFirst, so only the leading pair gets the extra start padding.
                    itemsIndexed(firstColumn) { index, item ->
                        Column {
                            composeCard(item, index == 0, {
                                videoController.onFilterSelected(item)
                            })
                            // With an odd card count, the last item has no lower card. With five
                            // cards, index 2 shows E alone because secondColumn.size is 2, which
                            // is not greater than 2.
                            if (secondColumn.size > index) {
                                composeCard(secondColumn[index], index == 0, {
                                    videoController.onFilterSelected(secondColumn[index])
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(model: CardModel.ShowSectionsCardModel, isFirst: Boolean, onClick: ((CardModel) -> Unit)?) {
        val show = model.showVideo
        // Only the first card in the row gets leading horizontalPadding. Every card gets
        // horizontalPadding at its end, and that end padding is the gap between neighbouring
        // cards.
        val startPadding = if (isFirst) horizontalPadding else 0.dp
        val width = itemWidth(215.dp, isFirst)
        Column(
            modifier = Modifier.fillMaxWidth().clickable {
                onClick?.invoke(model)
            }
        ) {
            Card(
                onClick = {
                    onClick?.invoke(model)
                },
                modifier = Modifier.width(width).height(110.dp)
                    .padding(start = startPadding, end = horizontalPadding),
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp
            ) {
                // The image is drawn only for a non-null, non-blank URL. Otherwise the card holds
                // only the duration label.
                show?.imageUrl?.let {
                    if (it.isNotBlank())
                        MaxwellComposedImage(url = it, placeholder = VideoDrawables.placeholder)
                }
                // A missing show passes a duration of 0 seconds to the label.
                composeVideoLengthLabel(show?.durationSeconds ?: 0)
            }
            // A missing show or missing fields become empty strings, which composeText then skips.
            composeText(show?.title ?: "", show?.showName ?: "", isFirst)
        }
    }

    @Composable
    fun composeText(title: String, showName: String, isFirst: Boolean) {
        // The start padding follows the same first-item rule as composeCard, but the end padding
        // is a fixed 16.dp rather than horizontalPadding.
        val startPadding = if (isFirst) horizontalPadding else 0.dp
        val width = itemWidth(215.dp, isFirst)
        // The fixed 76.dp height keeps the upper and lower cards of a pair aligned, whether or not
        // the title and show name are present.
        Column(
            modifier = Modifier.width(width).height(76.dp)
                .padding(start = startPadding, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is omitted when blank and is ellipsized after two lines.
            if (title.isNotBlank()) {
                Text(
                    text = title, modifier = Modifier.padding(top = 6.dp, bottom = 2.dp),
                    style = MaterialTheme.typography.body1
                        .copy(
                            color = colorResource(VideoColors.textPrimary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The show name is limited to a single line and drawn at half alpha, so it reads as
            // secondary text under the title.
            if (showName.isNotBlank()) {
                Text(
                    text = showName, modifier = Modifier.padding(bottom = 10.dp),
                    style = MaterialTheme.typography.body1
                        .copy(
                            color = colorResource(VideoColors.textPrimary).copy(alpha = .5f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
