/*
 * Recycler item that shows one alert: createView builds an AlertView padded 16, 28, 16 and 10 dp
 * (left, top, right, bottom), and bind passes the stored alert and the click helper to that view.
 */
package app.evvanor

import android.content.Context
import android.widget.FrameLayout
import app.click.ClickHelper
import dynamic.DynamicRecyclerViewModel
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.AlertResponse

class AlertModel(
    val alertModel: AlertResponse?,
    private val clickHelper: ClickHelper,
) : DynamicRecyclerViewModel<AlertView>() {

    override fun createView(context: Context): AlertView {
        return AlertView(context).apply {
            setPadding(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(28),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(10),
            )
        }
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams()
    }

    override fun bind(view: AlertView?) {
        // A null view is skipped; a null alert still reaches the view, which then hides itself.
        view?.bind(alertModel, clickHelper)
    }
}
