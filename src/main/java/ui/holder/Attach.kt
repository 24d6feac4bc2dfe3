package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Ties a view holder to its item view: the view's tag points back at the holder.
 */
fun attach(holder: RecyclerView.ViewHolder, view: View) {
    view.tag = holder
}
