/*
 * Immutable row data for one show, with non-null display fields.
 */
package app.podcast.showlist

import ui.recycler.IdentityModel

data class ShowListModel(
    val showId: Long,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) : IdentityModel()
