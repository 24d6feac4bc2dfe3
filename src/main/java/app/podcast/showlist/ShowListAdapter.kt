/*
 * Gives the inflating adapter the show list item layout and builds each ShowViewHolder with the
 * one click helper, so every row reports clicks through the same helper.
 */
package app.podcast.showlist

import android.view.View
import app.click.ClickHelper
import app.resources.LayoutResources
import ui.recycler.InflatingListAdapter

class ShowListAdapter(
    private val carouselClickHelper: ClickHelper
) : InflatingListAdapter<ShowListModel, ShowViewHolder>() {
    override val layoutRes: Int
        get() = LayoutResources.showListItem

    override fun createViewHolder(view: View): ShowViewHolder {
        return ShowViewHolder(view, carouselClickHelper)
    }
}
