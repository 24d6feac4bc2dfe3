/*
 * Fills a carousel view with one sample location item for previewing; setPreview just forwards to
 * setPreviewList.
 */
package app.carousel2

import android.content.Context
import app.home.model.ContentModel
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView

fun CarouselView.setPreview(context: Context) = setPreviewList(context)

fun CarouselView.setPreviewList(context: Context) = setList(listOf(ContentModel.LocationModel("title", "", null)))
