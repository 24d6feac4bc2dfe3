/*
 * Renders one show card for a carousel adapter. compose reads the model's show and draws it
 * through composeShow inside a top-aligned column on the surface colour. composeShow draws two
 * optional parts from the nullable elteTor field: a single-line title built by the injected
 * formatter, then a collapsible description. Each part is skipped when its text is missing or
 * blank, so the column may hold nothing but its top padding.
 */
package eltetor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.schedule.ScheduleTimeFormatter
import app.text.CollapsibleTextComposable
import carousel.CarouselModelAdapter
import theme.ColorTokens
import video.fragments.ShowProfileListener

class ShowElteTorModelAdapter(
    private val dateHelper: ScheduleTimeFormatter,
) : CarouselModelAdapter() {
    @Composable
    fun compose(
        model: ElteTorAdapter.ElteTorModel.ShowProfileShowsModel,
        videoController: ShowProfileListener,
    ) {
        // Only the show field of the model is read; it is passed unchanged to composeShow.
        val showsCard = model.show
            Column(
                modifier = Modifier
                    .background(colorResource(ColorTokens.Surface))
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                composeShow(showsCard, videoController)
            }
    }

    @Composable
    fun composeDescription(description: String) {
        CollapsibleTextComposable(description, true)
    }

    @Composable
    fun composeShow(
        model: ElteTorAdapter.ShowProfileCardModel.ShowProfileShowsCardModel,
        videoController: ShowProfileListener,
    ) {
        // When elteTor is null, run is skipped and title stays null, so no title row is drawn.
        val title = model.elteTor?.run {
            dateHelper.formatTimeRange(this)
        }
        // A blank formatted string such as "  " is treated like null, so no Text is emitted.
        title?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(ColorTokens.Surface))
                    .padding(start = 16.dp, end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(ColorTokens.Text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
        }
        // This is checked apart from the title, so either part can appear without the other.
        model.elteTor?.description?.takeIf { it.isNotBlank() }?.let {
            composeDescription(it)
        }
    }
}
