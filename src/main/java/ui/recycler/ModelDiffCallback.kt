/*
 * Both checks use equals, so with IdentityModel's identity equality only the same instance
 * matches.
 */
package ui.recycler

import androidx.recyclerview.widget.DiffUtil

open class ModelDiffCallback<T : IdentityModel> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
