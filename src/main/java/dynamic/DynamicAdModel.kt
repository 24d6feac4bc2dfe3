/*
 * Wraps a BaseAdView.BaseAdModel as a dynamic list item: each time a new view is needed it is a
 * fresh BaseAdView, the ad model is bound to it, and the margins here reach the row through its
 * layout params.
 */
package dynamic

import android.content.Context
import android.widget.FrameLayout
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import app.ui2.dpToPx

data class DynamicAdModel(
    val adModel: BaseAdView.BaseAdModel,
    val topMargin: Int = 10.dpToPx(),
    val bottomMargin: Int = 0.dpToPx()
) :
    DynamicRecyclerViewModel<BaseAdView>() {
    override fun bind(view: BaseAdView?) {
        view?.bindModel(adModel)
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            // The qualified this reads the model's margins; a bare name would read the layout
            // params' own field.
            this.topMargin = this@DynamicAdModel.topMargin
            this.bottomMargin = this@DynamicAdModel.bottomMargin
        }
    }

    override fun createView(context: Context): BaseAdView {
        return BaseAdView(context)
    }

    override fun toString(): String {
        return "BardeenDynamicRecyclerViewAdModel(adModel=$adModel, topMargin=$topMargin, bottomMargin=$bottomMargin)"
    }
}
