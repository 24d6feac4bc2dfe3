package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.recycler.IdentityModel
import ui.recycler.ModelDiffCallback
import ui.recycler.ModelListAdapter
import ui.recycler.ModelViewHolder

/**
 * [ListAdapter] that uses [ViewHolderFactory].
 *
 * @param UIM item (data model) type.
 * @param VH [ModelViewHolder] type.
 * @param VHT [ViewType] type.
 * @param viewHolderFactory factory for creating [ViewHolder] objects.
 * @param diffUtil for use by [ListAdapter] for calculating list difference.
 */
abstract class ViewHolderAdapter<UIM: IdentityModel, VH: ModelViewHolder<UIM>, VHT: ViewType> constructor(
    private val viewHolderFactory: ViewHolderFactory<UIM, VH, VHT>,
    diffUtil: ModelDiffCallback<UIM> = ModelDiffCallback()
): ModelListAdapter<UIM, VH>(diffUtil) {

    /**
     * Inflates the view bound to [viewTypeIndex] and creates appropriate [ViewHolder]
     * that holds that view and handles its events.
     * @see ViewHolderFactory.getViewType
     * @see ViewHolderFactory.createViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeIndex: Int): VH {
        // viewTypeIndex is the ViewType.index that getItemViewType got from getViewTypeForModel.
        val viewType = viewHolderFactory.getViewType(viewTypeIndex)
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val view = inflater.inflate(viewType.layoutRes, parent, false)
        return viewHolderFactory.createViewHolder(view, viewTypeIndex)
    }

    /**
     * Gets item's view type. The item view type allows to choose the appropriate [ViewHolder] creation.
     * Returns -1 when there is no item or no view type for it.
     * @see ViewHolderFactory.getViewTypeForModel
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // -1 covers a null item and an unsupported model, so the factory's getViewType can receive
        // -1 in onCreateViewHolder.
        return item?.let { viewHolderFactory.getViewTypeForModel(it) }?.index ?: -1
    }

}
