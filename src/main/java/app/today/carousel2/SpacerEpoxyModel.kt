/*
 * Supplies a list item that is only spacing. The inflated spacer layout gets 16dp of horizontal
 * and 10dp of vertical padding when it is created, and bind does nothing because the view shows no
 * data.
 */
package app.today.carousel2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ui.layouts.LayoutIds
import dynamic.DynamicRecyclerViewModel
import ui.units.dp

class SpacerEpoxyModel : DynamicRecyclerViewModel<View>() {

  override fun createLayoutParams(): FrameLayout.LayoutParams {
    return super.createLayoutParams()
  }

  override fun createView(context: Context): View {
    return inflateLayout(
      context = context,
      layoutResId = LayoutIds.spacer
    ).also {
      it.setPadding(
        16.dp,
        10.dp,
        16.dp,
        10.dp
      )
    }
  }


  override fun bind(view: View?) {
  }

}
