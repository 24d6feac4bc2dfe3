/*
 * Decides how the show profile list matches old rows to new ones during diffing. Episode rows
 * match by episodeId and header rows by showId, while contents comparison is left to the base
 * callback.
 */
package app.podcast.profile

import app.recycler.ViewModel.IdentityModel as ListModel
import ui.recycler.ModelDiffCallback
import timber.log.Timber

/**
 * Compares episode items by episode id and header items by show id.
 */
class ShowProfileDiffCallback : ModelDiffCallback<ListModel>() {
    override fun areItemsTheSame(oldItem: ListModel, newItem: ListModel): Boolean {
        // Rows of any other type never match, so they are always treated as removed and inserted
        // again.
        val same = when(oldItem) {
            is ShowProfileEpisodeModel -> newItem is ShowProfileEpisodeModel && oldItem.episodeId == newItem.episodeId
            is ShowProfileHeaderModel -> newItem is ShowProfileHeaderModel && oldItem.showId == newItem.showId
            else -> false
        }

        if (!same) {
            // Logs at verbose level for every mismatch, including the expected ones where the two
            // rows are of different kinds.
            Timber.v("Items not same same %s %s", oldItem, newItem)
        }

        return same
    }

    override fun areContentsTheSame(oldItem: ListModel, newItem: ListModel): Boolean {
        return super.areContentsTheSame(oldItem, newItem)
    }
}
