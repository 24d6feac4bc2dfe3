/*
 * Feeds a RecyclerView with bottom bar items, each wrapped with a mutable selection flag. setItems
 * replaces the list, and onCreateViewHolder sizes each row from the parent width. onBindViewHolder
 * gives each row a click callback that first moves the selection and then reports to
 * onItemSelected. The selection is one tracked index, so changing it redraws only the old and new
 * rows.
 */
package bottombar3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lormeria.hall.bottombar.BottomBarView
import logging.Logger
import resources.LayoutIds

internal class BottomBarAdapter(private val bottomBarAttributes: BottomBarView.BottomBarAttributes) : RecyclerView.Adapter<BottomBarViewHolder>() {

    private val itemWidthBase = 168
    private var selectedPosition = -1
    private var items = listOf<AdapterViewModel>()
    var onItemSelected: ((model: BottomBarItem) -> Unit)? = null
        set(value) {
            field = value
            // Rebinds every row whenever the callback is replaced.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    private fun calculateItemWidth(parent: ViewGroup): Int {
        // Items split the parent width evenly; with more than 5 items only 5.5 fit,
        // so the bottom bar becomes horizontally scrollable
        val visibleItems = if (itemCount > 5) 5.5f else itemCount.toFloat()
        // For example, a 1080 px parent with 3 items gives 360 px per item, while 7 items give
        // 1080 / 5.5 = 196 px.
        return (parent.measuredWidth / visibleItems).toInt()
    }

    internal fun getItem(position: Int): AdapterViewModel? {
        return if (position < 0 || position >= items.size) {
            null
        } else {
            items[position]
        }
    }

    override fun onBindViewHolder(holder: BottomBarViewHolder, position: Int) {
        try {
            // The click lambda captures the position at bind time and passes its own parameter,
            // the clicked BottomBarItem, on to onItemSelected.
            getItem(position)?.let { holder.bind(it) { selectPosition(position); onItemSelected?.invoke(it) } }
        } catch (e: Exception) {
            // A failing bind is logged and swallowed.
            Logger.d(e, "while binding bottom bar button")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomBarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.bottomBarItem, parent, false)
        val itemWidth = calculateItemWidth(parent)
        view.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BottomBarViewHolder(view, bottomBarAttributes)
    }

    internal fun setItems(list: List<BottomBarItem>) {
        this.items = list.map { AdapterViewModel(isSelected = false, bbModel = it) }
        notifyDataSetChanged()
    }

    internal fun selectModel(model: BottomBarItem): Int {
        // Items are matched with equals. A model that is not found yields -1, which clears the
        // current selection and selects nothing.
        val indexOfModel = items.map { it.bbModel }.indexOf(model)
        selectPosition(indexOfModel)
        return indexOfModel
    }

    private fun selectPosition(position: Int) {
        // Clearing the old index first keeps at most one flag set. Invalid indices such as -1 are
        // skipped because getItem returns null for them.
        setItemSelected(selectedPosition, false)
        setItemSelected(position, true)
        selectedPosition = position
    }

    private fun setItemSelected(position: Int, isSelected: Boolean) {
        getItem(position)?.let {
            it.isSelected = isSelected
            notifyItemChanged(position)
        }
    }

    data class AdapterViewModel(var isSelected: Boolean, val bbModel: BottomBarItem)
}
