/*
 * A fixed-size empty row. It is full width and 207 dp tall with a 20 dp bottom margin, and bind
 * does nothing.
 */
package app.today

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.resources.LayoutResources
import app.ui2.ViewUtils
import dynamic.DynamicRecyclerViewModel

class PlaceholderItem : DynamicRecyclerViewModel<View>() {
    override fun createView(context: Context): View {
        // With no parent, the layout's own root layout params are dropped, so createLayoutParams
        // alone decides the size.
        return LayoutInflater.from(context).inflate(
            LayoutResources.placeholder,
            null,
            false
        )
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(207)
        ).apply {
            bottomMargin = ViewUtils.dpToPx(20)
        }
    }

    override fun bind(view: View?) = Unit

    /**
     * Identity equality makes any two separate placeholder instances compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
