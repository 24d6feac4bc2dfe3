/*
 * Renders a show profile screen as a scrolling list under a collapsing header, built from a list
 * of ElteTorModel items. compose reads the first item, when it is a show model, to supply both the
 * toolbar title and the hero image in the header. It then hands the whole list to composeWithList,
 * which draws each item by its type through the all-videos adapter, the show adapter or composeAd.
 * Toolbar taps and both row adapters report to the same ShowProfileListener, and the nested sealed
 * classes hold the item and card data those adapters read.
 */
package eltetor

import android.annotation.SuppressLint

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model.ShowVideo
import app.model.ElteTor
import app.scrollheader.CollapsingToolbarWithTitle
import app.scrollheader.ScrollWithHeaderComposedView
import au.org.vision.R
import app.ui.ads.MaxwellComposedImage
import carousel.CarouselModelAdapter
import video.fragments.ShowProfileListener

import com.google.android.gms.ads.AdSize

import logging.Logger

/**
 * Rows for show items and all-videos items are drawn by the two constructor adapters rather than
 * here, so changes to how those rows look belong in those adapters.
 */
@SuppressLint("ComposableNaming")
class ElteTorAdapter constructor(
    private val allVideosShowProfileModelAdapter: AllVideosShowProfileModelAdapter,
    private val showElteTorModelAdapter: ShowElteTorModelAdapter
): CarouselModelAdapter() {

    /**
     * Passed on to composeWithList as its maxHeaderHeight.
     */
    private val itemSpacing = 90.dp

    /**
     * With an empty list, showModel is null, so the header has no hero image, the toolbar uses the
     * fallback title and no rows are drawn.
     */
    @Composable
    fun compose(
        list: List<ElteTorModel>,
        videoController: ShowProfileListener
    ) {
        // Only the first item is inspected. A show model further down the list never feeds the
        // header, and because the list is passed on unchanged, this first item is also drawn again
        // as a row.
        val showModel = list.firstOrNull() as? ElteTorModel.ShowProfileShowsModel

        // The title falls back whenever the first item is not a show model or its elteTor or title
        // is null. The toolbar uses 28.sp, while the hero title uses 30.sp.
        val collapsingToolbar = CollapsingToolbarWithTitle(
            showModel?.show?.elteTor?.title ?: "",
            28.sp,
            colorResource(R.color.max_aluminium),
            colorResource(R.color.max_purple_haze),
            onClick = {  videoController.onBack() }
        )
        // Both slots ignore their index argument. Every ad row is a BANNER with zero horizontal
        // padding.
        ScrollWithHeaderComposedView(toolbarComposedView = collapsingToolbar)
            .composeWithList(
                headerSlot = { _ -> showModel?.let { composeHeroImage(it) } },
                itemSlot = { _, model ->
                    when(model) {
                        is ElteTorModel.ShowProfileAllVideosModel -> allVideosShowProfileModelAdapter.compose(
                            model = model,
                            videoController = videoController
                        )
                        is ElteTorModel.AdModel -> composeAd(
                            "video",
                            model.isAdEnabled,
                            model.adIdRes,
                            AdSize.BANNER,
                            horizontalPadding = 0.dp
                        )
                        is ElteTorModel.ShowProfileShowsModel -> showElteTorModelAdapter.compose(
                            model = model,
                            videoController = videoController
                        )
                        else -> { Logger.log("Yet to implement $model") }
                    }
                },
                list = list,
                maxHeaderHeight = itemSpacing
            )
    }

    @Composable
    fun composeHeroImage(model: ElteTorModel.ShowProfileShowsModel) {
        // The box keeps its width at 1.98 times its height, so a header 101 dp tall is about 200
        // dp wide.
        Box(
            Modifier
                .aspectRatio(1.98f)
                .fillMaxHeight()) {
            // When heroImageUrl is null, no image is composed, but the Column below still draws
            // the title over the empty box.
            model.show.elteTor?.heroImageUrl?.let { heroImageUrl ->
                MaxwellComposedImage(
                    url = heroImageUrl,
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.Crop,
                    placeholder = 0 )
            }
            // Because it is declared after the image, the Column draws on top of it. Bottom
            // arrangement plus the padding places the title 16 dp from the left and bottom edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom) {
                composeShowTitle(model.show)
            }
        }
    }

    @Composable
    private fun composeShowTitle(show: ShowProfileCardModel.ShowProfileShowsCardModel) {
        // Nothing is drawn if elteTor or its title is null. Otherwise the title stays on one line
        // and is cut off with an ellipsis.
        show.elteTor?.run{
            title?.let { title ->
                Text(
                    text = title,
                    style = MaterialTheme.typography.h1.copy(
                        color = colorResource(R.color.max_aluminium),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Each subclass matches exactly one branch of the itemSlot dispatch in compose.
     */
    sealed class ElteTorModel {
        data class ShowProfileShowsModel(val show: ShowProfileCardModel.ShowProfileShowsCardModel) : ElteTorModel()
        data class ShowProfileAllVideosModel(
            val title: String?,
            val video: ShowProfileCardModel.ShowProfileAllVideosCardModel
        ): ElteTorModel()
        /**
         * adIdRes is a string resource id, and it is passed to composeAd together with
         * isAdEnabled.
         */
        data class AdModel(val isAdEnabled: Boolean, @StringRes val adIdRes: Int) : ElteTorModel()
    }

    /**
     * These card models wrap the domain data: the shows card holds a possibly null ElteTor, and
     * the all-videos card holds a ShowVideo.
     */
    sealed class ShowProfileCardModel {
        data class ShowProfileShowsCardModel(
            val elteTor: ElteTor?
        ) : ShowProfileCardModel()
        data class ShowProfileAllVideosCardModel(val showVideo: ShowVideo) : ShowProfileCardModel()
    }
}
