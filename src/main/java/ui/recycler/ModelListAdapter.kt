/*
 * Binds each row through its holder's bind, passing null when the item lookup throws; any
 * exception from bind is logged and swallowed, so a failing row stays unbound instead of crashing.
 */
package ui.recycler

import androidx.recyclerview.widget.ListAdapter
import logging.Logger

abstract class ModelListAdapter<T : IdentityModel, VH : ModelViewHolder<T>>(
    diffUtil: ModelDiffCallback<T> = ModelDiffCallback(),
) : ListAdapter<T, VH>(diffUtil) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        try {
            holder.bind(getItemOrNull(position))
        } catch (e: Exception) {
            Logger.d(e, "Class mismatch found")
        }
    }

    open fun getItemOrNull(position: Int): T? {
        return try {
            super.getItem(position)
        } catch (e: Exception) {
            null
        }
    }
}
