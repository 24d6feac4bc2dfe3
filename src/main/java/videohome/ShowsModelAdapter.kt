/*
 * Draws the explore-shows carousel in Compose as a padded column with an optional title header
 * above a horizontal lazy row of fixed-size image cards. Only the first card takes
 * horizontalPadding as its left inset. Tapping a card passes that card to the search listener's
 * onFilterSelected callback.
 */
package videohome

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.ads.MaxwellComposedImage
import carousel.CarouselModelAdapter
import video.fragments.SearchListener

class ShowsModelAdapter : CarouselModelAdapter() {
    @Composable
    fun composeShows(model: VideoHomeAdapter.HomeModel.ExploreShowsModel, videoController: SearchListener) {
        val shows = model.exploreShowsCardList
        // An empty card list draws nothing at all, not even the header.
        if (shows.isNotEmpty()) {
            Column(Modifier.padding(start = 16.dp)) {
                if (model.title.isNotBlank()) {
                    composeHeader(model.title)
                }
                LazyRow {
                    itemsIndexed(shows) { index, card ->
                        run {
                            composeCard(card, index == 0, { videoController.onFilterSelected(card) })
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(model: VideoHomeAdapter.CardModel.ExploreShowsCardModel, firstItem: Boolean, onItemClicked: ((VideoHomeAdapter.CardModel) -> Unit)?) {
        // Padding is applied after the fixed width, so it sits inside the 183 dp. For example, the
        // card at index 0 loses horizontalPadding plus 11 dp of visible width, while every later
        // card has 0 dp on the left and is 172 dp wide, with an 11 dp gap to its right.
        val start = if (firstItem) {
            horizontalPadding
        } else {
            0.dp
        }
        Card(modifier = Modifier
            .width(183.dp)
            .height(100.dp)
            .padding(start = start, end = 11.dp),
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp,
                onClick = { onItemClicked?.invoke(model) }) {
            val showsProfile = model.elteTor
            // If elteTor or its imageUrl is null, or the URL is blank, no image is drawn and the
            // card shows only its surface.
            showsProfile?.imageUrl?.let {
                if (it.isNotBlank()) {
                    MaxwellComposedImage(url = it,
                            contentScale = ContentScale.FillBounds)
                }
            }
        }
    }

}
