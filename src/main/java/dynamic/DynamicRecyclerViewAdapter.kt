/*
 * Adapts a list of dynamic models to RecyclerView: each row is an empty FrameLayout that does not
 * clip its children, and DynamicViewHolder fills it with the model's own view. Stable ids and view
 * types come from each model, and one DiffCallback instance serves both list diffing and the
 * holder's choice of how to rebind.
 */
package dynamic

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import ui.recycler.ModelDiffCallback
import ui.recycler.ModelListAdapter

internal open class DynamicRecyclerViewAdapter(
    val diffUtil: DiffCallback = DiffCallback()
) : ModelListAdapter<DynamicRecyclerViewModel<out View>, DynamicViewHolder>(diffUtil) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
        Logger.log("Today optimization: onCreateViewHolder type=%s ", viewType)
        return DynamicViewHolder(
            FrameLayout(parent.context).apply {
                clipChildren = false
                clipToPadding = false
            },
            diffUtil = diffUtil
        )
    }

    override fun getItemId(position: Int): Long {
        // A null item gets NO_ID, so it has no stable identity.
        return getItem(position)?.getStableId() ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.getViewType() ?: 0
    }

    internal open class DiffCallback() :
        ModelDiffCallback<DynamicRecyclerViewModel<out View>>() {
        override fun areItemsTheSame(
            oldItem: DynamicRecyclerViewModel<out View>,
            newItem: DynamicRecyclerViewModel<out View>
        ): Boolean {
            // Equal models count as the same item, which the holder leaves untouched.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DynamicRecyclerViewModel<out View>,
            newItem: DynamicRecyclerViewModel<out View>
        ): Boolean {
            // Matching view types count as matching contents; the holder then binds the new model
            // onto the old view.
            return oldItem.getViewType() == newItem.getViewType()
        }
    }
}
