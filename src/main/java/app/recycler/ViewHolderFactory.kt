package app.recycler

import android.view.View

/**
 * A [ViewHolder] factory, to be used with [ViewHolderAdapter].
 * @param UIM presentation model type.
 * @param VH view holder type
 * @param VHT view type type
 */
interface ViewHolderFactory<UIM, VH, VHT> {

    /**
     * @return [VHT] object based on its [ViewType.index].
     * @param viewTypeIndex is view type index, obtained by [getViewTypeForModel] function.
     */
    fun getViewType(viewTypeIndex: Int): VHT


    /**
     * @return [ViewType] for the given [UIM] model. It may return `null` if the model is not supported.
     */
    fun getViewTypeForModel(model: UIM): VHT?


    /**
     * @return a new [ViewHolder] object that will hold the view for type [viewTypeIndex].
     * @param view to be used in a [ViewHolder].
     * @param viewTypeIndex is view type index, obtained by [getViewTypeForModel] function.
     */
    fun createViewHolder(view: View, viewTypeIndex: Int): VH

}
