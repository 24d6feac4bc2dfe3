/*
 * Shows a list of explore-show cards as a scrolling Compose grid that reacts to taps. compose
 * reads the model's card list and wraps each entry with a click lambda that passes that card to
 * the SeeAllListener. composeCard then draws the elevated card, with an optional image and an
 * optional bold title at its bottom.
 */
package telriza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import carousel.CarouselModelAdapter
import video.fragments.SeeAllListener
import app.ui.ads.MaxwellComposedImage
import telriza.TelriZaAdapter.SeeAllCard
import telriza.TelriZaAdapter.SeeAllModel
import au.org.vision.R

class SeeAllExploreShowsModelAdapter : CarouselModelAdapter() {
    @Composable
    fun compose(
        model: SeeAllModel.ExploreShowsModel,
        videoController: SeeAllListener
    ) {
        val cards = model.exploreShowsCardList
        // With an empty list no grid is composed at all, so the screen shows nothing here rather
        // than an empty padded grid.
        if (cards.isNotEmpty()) {
            // Adaptive fits as many columns of at least 180dp as the width allows and shares the
            // rest among them, e.g. 400dp minus 16dp padding leaves 384dp, giving 2 columns of
            // 192dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(180.dp),
                contentPadding = PaddingValues(top = 8.dp, start = 8.dp, end = 8.dp, bottom = 8.dp),
                content = {
                    itemsIndexed(
                        items = cards
                    ) { _, card ->
                        Box {
                            // The lambda ignores its argument and reports the captured card, which
                            // is the same card composeCard passes back.
                            composeCard(
                                card = card,
                                onClick = { videoController.onSeeAllItemSelected(card) }
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Padding is applied before aspectRatio, so in a 192dp column the inner width is 176dp and the
     * height is about 76.5dp.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        card: SeeAllCard.ExploreShowsCardModel,
        onClick: ((SeeAllCard) -> Unit)?
    ) = Card(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 8.dp).aspectRatio(2.3f),
        elevation = 4.0f.dp,
        shape = RoundedCornerShape(4.dp),
        enabled = true,
        onClick = remember(onClick, card) { { onClick?.invoke(card) } },
        content = {
            val imageUrl = card.elteTor?.imageUrl?.takeUnless { it.isBlank() }

            if (imageUrl != null) {
                // A missing or blank URL skips the image entirely. The image is emitted before the
                // Column, so the title is drawn over it.
                MaxwellComposedImage(url = imageUrl, placeholder = R.drawable.card_image_placeholder)
            }
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 13.dp, vertical = 7.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title leaves the Column empty. Arrangement.Bottom keeps a present title
                // at the card's lower edge, cut to two lines with an ellipsis.
                card.elteTor?.title?.also {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 2,
                        style = MaterialTheme.typography.caption.copy(
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.card_title_text),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }
    )
}
