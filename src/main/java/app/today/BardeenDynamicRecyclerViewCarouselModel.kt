/*
 * Describes one carousel row in a dynamic recycler list. createView builds a CarouselView and
 * hands it the click helper once. bind pushes the list, the header, the background and the
 * vertical reset on every bind. createLayoutParams adds spacing below vertical carousels. Because
 * this is a data class, equality compares every constructor value, including the click helper and
 * the see-all payload.
 */
package app.today

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.click.ClickHelper
import app.click.ClickPayload
import app.home.model.ContentModel
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import app.resources.SearchStrings
import app.ui2.ViewUtils
import dynamic.DynamicRecyclerViewModel

data class BardeenDynamicRecyclerViewCarouselModel(
    val list: List<ContentModel>?,
    val titleRes: Int? = null,
    val title: String? = null,
    val buttonSeeAllRes: Int? = SearchStrings.seeAll,
    val isVertical: Boolean = false,
    val isItemChangeAnimated: Boolean = true,
    @DrawableRes val backgroundRes: Int? = null,
    val carouselClickHelper: ClickHelper,
    val onSeeAllClickedPayload: ClickPayload?
) : DynamicRecyclerViewModel<CarouselView>() {
    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            if (isVertical) {
                // Only vertical carousels get this 7 dp bottom gap, converted to pixels.
                bottomMargin = ViewUtils.dpToPx(7)
            }
        }
    }
    override fun bind(view: CarouselView?) {
        view?.apply {
            setList(list)
            setHeader(titleRes, title, buttonSeeAllRes, onSeeAllClickedPayload)
            // A null background becomes 0, which clears any background left over from an earlier
            // bind.
            setBackgroundResource(backgroundRes ?: 0)
            if (isVertical) {
                // Only vertical carousels call resetLayout, and they call it on every bind.
                resetLayout()
            }
        }
    }


    override fun createView(context: Context): CarouselView {
        return CarouselView(context).apply {
            setLambdas(carouselClickHelper)
        }
    }
}
