/*
 * Creates every view holder by inflating the single layoutRes into the parent without attaching
 * it, then handing the view to the subclass's createViewHolder; viewType is ignored.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class InflatingListAdapter<T : IdentityModel, VH : ModelViewHolder<T>>(
    diffUtil: ModelDiffCallback<T> = ModelDiffCallback(),
) : ModelListAdapter<T, VH>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )
    }

    abstract fun createViewHolder(view: View): VH

    @get:LayoutRes
    abstract val layoutRes: Int
}
