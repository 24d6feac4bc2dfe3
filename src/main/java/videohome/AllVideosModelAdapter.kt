/*
 * Draws the "all videos" entry of the video home screen in Jetpack Compose: an optional section
 * header followed by one video card. compose reads an AllVideosModel and shows the header only
 * when the model has a title. It then passes the model's single AllVideosCardModel to composeCard.
 * composeCard places a fixed-width image card beside composeText. When showEpgInfo is set, it adds
 * top spacing, a flatter card and a composeDivider underneath. Whether a section title exists
 * (hasTitle) is passed to both the card and the text, and it trades image height against text
 * padding.
 */
package videohome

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
import ui.theme.dark.colorResourcesDayNight
import video.fragments.SearchListener
import videohome.VideoHomeAdapter.CardModel
import videohome.VideoHomeAdapter.CardModel.AllVideosCardModel
import videohome.VideoHomeAdapter.HomeModel.AllVideosModel

/**
 * Holds no state of its own, so every layout decision comes from the arguments of each call.
 */
class AllVideosModelAdapter : CarouselModelAdapter() {

    @Composable
    fun compose(
        model: AllVideosModel,
        videoController: SearchListener,
        isHeaderClickable: Boolean,
    ) {
        val showVideo = model.showVideo
        Box(
            modifier = Modifier.padding(horizontal = horizontalPadding),
        ) {
            // With no title there is no header at all, and hasTitle below becomes false, so the
            // card uses the taller image and the top inset instead.
            model.title?.let {
                if (isHeaderClickable) {
                    // When the header is clickable, a tap reports the title string itself through
                    // onTitleChanged.
                    composeHeader(it, { videoController.onTitleChanged(it) })
                } else {
                    composeHeader(it)
                }
            }
        }
        // The click lambda ignores the card model that composeCard passes back and always reports
        // the captured showVideo, which is the same object here.
        composeCard(
            model = showVideo,
            hasTitle = model.title != null,
            onClick = { videoController.onFilterSelected(showVideo) },
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        model: AllVideosCardModel,
        hasTitle: Boolean,
        showEpgInfo: Boolean = false,
        onClick: ((CardModel) -> Unit)?,
    ) {
        // This is the top inset of the card: zero when a header sits above it, otherwise half of
        // horizontalPadding.
        val size = if (hasTitle) 0.dp else horizontalPadding / 2
        // The height includes the paddings applied below, so with a header the card is 8dp shorter
        // (99dp vs 107dp) and the visible image area shrinks by the same amount.
        val imageHeight = if (hasTitle) 99.dp else 107.dp
        // Both this Column and the Card call onClick with the same model, so a tap on the text or
        // on the image gives the same callback. A null onClick leaves the row clickable, but a tap
        // does nothing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick?.invoke(model) }
                .padding(top = (if (showEpgInfo) 8 else 0).dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The EPG layout uses a flatter card, with 2dp instead of 4dp elevation.
                val elevation = if (showEpgInfo) 2.dp else 4.dp
                // 197dp is the outer width, and horizontalPadding on both sides is taken from it,
                // so the image area is 197dp minus twice horizontalPadding.
                Card(
                    modifier = Modifier
                        .width(197.dp)
                        .height(imageHeight)
                        .padding(
                            start = horizontalPadding,
                            top = size,
                            end = horizontalPadding,
                            bottom = horizontalPadding / 2,
                        ),
                    shape = RoundedCornerShape(4.dp),
                    onClick = { onClick?.invoke(model) },
                    elevation = elevation,
                ) {
                    val placeholder = R.drawable.placeholder
                    // A blank image URL shows no image at all
                    model.showVideo.imageUrl.takeUnless { it.isBlank() }?.let {
                        MaxwellComposedImage(it, placeholder = placeholder)
                    }
                    composeVideoLengthLabel(model.showVideo.durationSeconds)
                }
                composeText(
                    title = model.showVideo.title,
                    showName = model.showVideo.showName,
                    hasTitle = hasTitle,
                    showEpgInfo = showEpgInfo,
                )
            }
            // Only the EPG variant separates rows with a divider.
            if (showEpgInfo) {
                composeDivider()
            }
        }
    }

    @Composable
    fun composeDivider() {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.background))
                .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 0.dp),
        ) {
            // Draws a 0.7dp line at 20% opacity of the divider color, inset 16dp on each side by
            // the enclosing Column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.7.dp)
                    .background(colorResource(R.color.divider).copy(alpha = 0.2f)),
            )
        }
    }

    @Composable
    fun composeText(title: String, showName: String, hasTitle: Boolean, showEpgInfo: Boolean) {
        // With a section title, the text gets half of horizontalPadding below it; otherwise it
        // gets none.
        val bottomPadding = if (hasTitle) horizontalPadding / 2 else 0.dp
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 16.dp, bottom = bottomPadding),
            verticalArrangement = Arrangement.Center,
        ) {
            // Larger title when the EPG info is shown, largest when there is also a section title
            val titleSize = if (showEpgInfo) {
                // The 18sp case is the only one drawn Bold, and every other title is Medium.
                if (hasTitle) 18.sp else 16.sp
            } else {
                14.sp
            }
            // A blank title or show name is skipped entirely, so a card with both blank shows only
            // the image and its duration label.
            if (!title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.caption.copy(
                        color = colorResource(R.color.text_primary),
                        fontSize = titleSize,
                        fontWeight = if (showEpgInfo && hasTitle) FontWeight.Bold else FontWeight.Medium,
                    ),
                )
            }
            // In EPG mode the show name appears in the accent color at 11sp Medium, with an 8dp
            // gap above. Otherwise it is primary text faded to 50% at 12sp Normal, and it always
            // keeps to one line.
            if (!showName.isBlank()) {
                Text(
                    text = showName,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = if (showEpgInfo) 8.dp else 0.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption.copy(
                        color = if (showEpgInfo) {
                            colorResourcesDayNight(R.color.text_accent)
                        } else {
                            colorResource(R.color.text_primary).copy(alpha = 0.5f)
                        },
                        fontSize = (if (showEpgInfo) 11 else 12).sp,
                        fontWeight = if (showEpgInfo) FontWeight.Medium else FontWeight.Normal,
                    ),
                )
            }
        }
    }
}
