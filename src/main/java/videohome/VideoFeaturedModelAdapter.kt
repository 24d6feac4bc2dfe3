/*
 * Shows a home-screen carousel of featured video cards, one per swipeable page, and does nothing
 * when the list is empty. FeaturedList builds a HorizontalPager over the model's card list and
 * looks up each page's card through modelForPage. FeaturedCard draws that card's image, a dark
 * gradient and the TextBlock, and shifts sideways with the scroll position. A tap on a card sends
 * it to the SearchListener's onFilterSelected.
 */
package videohome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import carousel.CarouselModelAdapter
import app.ui.ads.MaxwellComposedImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.rememberPagerState
import images.ImagePlaceholders
import app.ui2.dpToPx
import au.org.vision.R
import video.fragments.SearchListener
import videohome.VideoHomeAdapter.CardModel.FeaturedCardModel
import videohome.VideoHomeAdapter.HomeModel.FeaturedModel

/**
 * Opting in is needed because HorizontalPager, PagerScope and rememberPagerState are experimental
 * in Accompanist, and so is the Card overload that takes onClick.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
class VideoFeaturedModelAdapter : CarouselModelAdapter() {

    @Composable
    fun FeaturedList(
        model: FeaturedModel,
        videoController: SearchListener
    ) {
        val modelList = model.featuredCardList
        // With an empty list nothing is emitted, not even the padded Column, so the carousel takes
        // up no space.
        if (modelList.isNotEmpty()) {
            // Remember the 'State' of the pager
            val pagerState = rememberPagerState()
            Column(
                modifier = Modifier
                    .padding(
                        top = 2.dp,
                        bottom = 8.dp
                    )
            ) {
                // The pager runs this lambda once for each page index it composes, from 0 to count
                // - 1.
                HorizontalPager(
                    count = modelList.count(),
                    state = pagerState,
                    modifier = Modifier
                ) { page: Int ->
                    val itemModel = modelForPage(modelList, page)
                    // A null from modelForPage leaves that page blank instead of failing. The
                    // click lambda ignores its argument and passes the captured cardModel, which
                    // is the same object FeaturedCard hands back.
                    itemModel?.let { cardModel ->
                        FeaturedCard(
                            model = cardModel,
                            page = page,
                            pagerScope = this,
                            onClick = {
                                videoController.onFilterSelected(cardModel)
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun FeaturedCard(
        model: FeaturedCardModel,
        page: Int,
        pagerScope: PagerScope,
        onClick: ((VideoHomeAdapter.CardModel) -> Unit)?
    ) {
        // Elevation and corner radius are fixed here rather than taken from the theme.
        val elevation = 4.dp
        val shape = RoundedCornerShape(9.dp)
        // The layer block is remembered with pagerScope and page as keys, so a new lambda is made
        // only when one of them changes. Because the block reads currentPage and currentPageOffset
        // when it runs, the translation follows the scroll. The fixed 1.56 aspect ratio makes the
        // card's height follow its width.
        Card(
            modifier = Modifier
                .graphicsLayer(
                    remember<GraphicsLayerScope.() -> Unit>(pagerScope, page) {
                        {
                            // Offset of this page from the scroll position, in pages. With
                            // currentPage 2, currentPageOffset 0.5 and page 3 it is -0.5, so
                            // translationX gets -12f (24 times the offset) passed through dpToPx.
                            val pageOffset =
                                (pagerScope.currentPage +
                                        // Calculate the offset for the current page from the
                                        // scroll position, with the current offset as a fraction
                                        pagerScope.currentPageOffset) - page
                            // Then use it as a multiplier to apply an offset
                            translationX = (pageOffset * 24f).dpToPx().toFloat()
                        }
                    }
                )
                .aspectRatio(1.56f)
                .padding(
                    top = 4.dp,
                    bottom = 8.dp,
                    start = 16.dp,
                    end = 16.dp
                ),
            onClick = remember<() -> Unit>(onClick, model) {
                { onClick?.invoke(model) }
            },
            elevation = elevation,
            shape =  shape
        ) {
            // A blank image URL becomes null, so no image request is made and the card shows only
            // the gradient and the text.
            val featuredCardImage = model.videoFeatured.imageUrl.let {
                it.ifBlank { null }
            }
            featuredCardImage?.let {
                MaxwellComposedImage(
                    url = it,
                    placeholder = ImagePlaceholders.default
                )
            }

            // Fades from transparent to black, darkening the card behind the text. The end point
            // is 350f passed through dpToPx.
            Box(modifier = Modifier
                .width(350.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black,
                        ),
                        startY = 0f,
                        endY = 350f.dpToPx().toFloat()
                    )
                )
            )

            // The text block is emitted last among the Card's children, so it is drawn over the
            // image and the gradient.
            TextBlock(
                label = model.videoFeatured.label,
                labelBgColor = model.videoFeatured.labelBackgroundColor,
                title = model.videoFeatured.title,
                subtitle = model.videoFeatured.subtitle
            )
        }
    }

    /**
     * Draws up to three one-line texts stacked from the bottom, and leaves out any that are blank.
     */
    @Composable
    fun TextBlock(
        label: String,
        labelBgColor: String,
        title: String,
        subtitle: String
    ) {
        // wrapContentHeight with Alignment.Bottom keeps the column only as tall as its text and
        // pins it to the bottom of the space it is given.
        Column(
            modifier = Modifier
                .wrapContentHeight(Alignment.Bottom)
                .padding(
                    start = 14.dp,
                    end = 14.dp,
                    bottom = 8.dp
                )
        ) {
            // The label is uppercased and shown on a small colored chip. labelBgColor must be a
            // string that android.graphics.Color.parseColor accepts, such as "#RRGGBB"; any other
            // value makes parseColor throw while composing.
            if (label.isNotBlank()) {
                Text(
                    text = label.uppercase(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(
                            color = Color(
                                android.graphics.Color.parseColor(labelBgColor)
                            )
                        ).padding(
                            horizontal = 8.5.dp,
                            vertical = 2.5.dp
                        ),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.featured_text),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The title is the largest line, cut to one line with an ellipsis when it is too long.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.featured_text),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
            }
            // The subtitle uses the smallest size and is also cut to one ellipsized line.
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.featured_text),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }

    /**
     * Returns the card at the page index, or null when the lookup fails. For example, with three
     * cards, page 3 gives null instead of an IndexOutOfBoundsException. Because every Throwable is
     * caught, the pager never fails here.
     */
    private fun modelForPage(
        modelList: List<FeaturedCardModel>,
        page: Int
    ): FeaturedCardModel? {
        return try {
            modelList[page]
        } catch (e: Throwable) {
            null
        }
    }
}
