/*
 * Adapts a carousel UI model to the dynamic recycler list. It creates an unclipped CarouselViewV2,
 * adds the model's extra top margin to the inherited layout params, and pushes the model into the
 * view on bind.
 */
package app.today.carousel2

import android.content.Context
import android.widget.FrameLayout
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import dynamic.DynamicRecyclerViewModel

class CarouselEpoxyModel(
  private val uiModel: CarouselViewV2.CarouselV2Model
) : DynamicRecyclerViewModel<CarouselViewV2>() {

  /**
   * Every instance shares one view type derived from the class's canonical name, with a fixed
   * fallback when that name is null.
   */
  override fun getViewType(): Int = CarouselViewV2::class.java.canonicalName?.hashCode()
    ?: 1167263975

  override fun createLayoutParams(): FrameLayout.LayoutParams {
    val layoutParams = super.createLayoutParams()
    layoutParams.topMargin = uiModel.extraTopMargin
    return layoutParams
  }

  override fun createView(context: Context): CarouselViewV2 {
    return CarouselViewV2(context).apply {
      clipChildren = false
      clipToPadding = false
    }
  }

  override fun bind(view: CarouselViewV2?) {
    if (view != null) {
      view.setUiModel(uiModel)
    }
  }
}
