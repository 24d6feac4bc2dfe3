/*
 * Draws one explore-shows carousel section: a title header above a horizontal row of fixed-height
 * cards, each showing an optional image with a bold title laid over it. compose reads the section
 * model, chooses whether the header is tappable and hands each card, with its position, to
 * composeCard. Header taps and card taps go to the SearchListener passed in. Header drawing,
 * horizontalPadding and itemWidth come from CarouselModelAdapter, so the section shares its layout
 * rules with other carousels.
 */
package videohome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import carousel.CarouselModelAdapter
import app.ui.ads.MaxwellComposedImage
import au.org.vision.R
import video.fragments.SearchListener

class VideoExploreShowsModelAdapter : CarouselModelAdapter() {
    /**
     * Renders the section from the model and sends user actions to videoController; hasClickAction
     * controls only the header, while cards are always clickable.
     */
    @Composable
    fun compose(
            model: VideoHomeAdapter.HomeModel.ExploreShowsModel,
            videoController: SearchListener,
            hasClickAction: Boolean
    ) {
        // An empty card list draws nothing at all, not even the header.
        if (model.exploreShowsCardList.isNotEmpty()) {
            Column {
                Box(
                        modifier =
                                Modifier.padding(
                                        horizontal = horizontalPadding,
                                ),
                ) {
                    // With hasClickAction set, tapping the header calls onShowTypeSelected with
                    // this section's type and title; otherwise the header is plain text.
                    if (hasClickAction)
                        composeHeader(model.title, onHeaderClick = {
                            videoController.onShowTypeSelected(
                                    exploreShowType = model.type,
                                    title = model.title
                            )
                        })
                    else composeHeader(carouselTitle = model.title)
                }
                LazyRow(
                        modifier = Modifier.fillMaxWidth()
                ) {
                    // A null key makes the row key items by position, and only index 0 counts as
                    // the first item. The card lambda ignores its argument and passes the captured
                    // card, which is the same object as the model composeCard receives.
                    itemsIndexed(
                            items = model.exploreShowsCardList,
                            key = null,
                            itemContent = { index, card ->
                                composeCard(
                                        model = card,
                                        isFirstRow = index == 0,
                                        onFilterSelected = { videoController.onFilterSelected(card) }
                                )
                            }
                    )
                }
            }
        }
    }

    /**
     * Builds one card; onFilterSelected may be null, in which case the click does nothing.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun composeCard(
            model: VideoHomeAdapter.CardModel.ExploreShowsCardModel,
            isFirstRow: Boolean,
            onFilterSelected: ((VideoHomeAdapter.CardModel) -> Unit)?
    ) {
        // Only the first card gets the leading inset, so its left edge lines up with the header
        // padded by horizontalPadding above.
        val imagePaddingStart = if (isFirstRow) horizontalPadding else 0.dp
        // Padding comes after width and height, so it is carved out of the fixed size rather than
        // added to it. A card that is not first therefore shows itemWidth(213.dp, false) minus
        // 16dp of width, and the 16dp end inset is the gap to the next card.
        val cardModifier =
                Modifier
                        .width(itemWidth(213.dp, isFirstRow))
                        .height(79.dp)
                        .padding(
                                start = imagePaddingStart,
                                end = 16.dp
                        )
        Card(
                modifier = cardModifier,
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp,
                onClick = { onFilterSelected?.invoke(model) }
        ) {

            // Blank image URLs are skipped
            model.elteTor?.imageUrl?.let {
                // The card stacks its children, so the image is drawn first and the text column
                // after it sits on top.
                if (it.isNotBlank()) {
                    MaxwellComposedImage(
                            url = it,
                            placeholder = R.drawable.image_placeholder,
                    )
                }
            }

            // Arrangement.Bottom pins the title to the lower-left corner, inset by 13dp on each
            // side and 7dp from the bottom.
            Column(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(
                                            horizontal = 13.dp,
                                            vertical = 7.dp,
                                    ),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
            ) {
                // A missing title leaves only the image; long titles stop at two lines and end in
                // an ellipsis.
                model.elteTor?.title?.let { it ->
                    Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            style =
                                    MaterialTheme.typography.body1.copy(
                                            color = colorResource(R.color.card_title),
                                            fontWeight = FontWeight.Bold,
                                            fontSize = 15.sp,
                                            textAlign = TextAlign.Start,
                                    ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                    )
                }
            }
        }
    }
}
