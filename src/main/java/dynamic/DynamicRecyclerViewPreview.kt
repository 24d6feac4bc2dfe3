/*
 * Fills the recycler view with three text rows reading Hello 0, Hello 1 and Hello 2, built from a
 * local data class and passed to setUiModel.
 */
package dynamic

import android.content.Context
import android.widget.TextView
import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView

fun BardeenDynamicRecyclerView.showPreview() {
    populatePreview()
}

internal fun BardeenDynamicRecyclerView.populatePreview() {
    data class Preview(val index: Int = 0) : DynamicRecyclerViewModel<TextView>() {
        override fun bind(view: TextView?) {
            view?.text = "Hello $index"
        }

        override fun createView(context: Context) = TextView(context)
    }

    // copy gives each item its list index, and asViewModel widens its type for the list.
    val items = listOf(
        Preview(),
        Preview(),
        Preview()
    ).mapIndexed { index, item ->
        item.copy(index = index).asViewModel()
    }

    setUiModel(items)
}
