/*
 * Binds one ShowListModel into a list row: the title and subtitle text, the image, and click
 * listeners on the container and the image. A click builds a ClickShow action with the show id and
 * shared-element pairs, then passes it to the click helper. The views are looked up once, when the
 * holder is built.
 */
package app.podcast.showlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickHelper
import app.ui2.loadImage
import app.resources.ViewIds
import app.today.ClickAction
import app.transition.withTransitionSuffix
import ui.recycler.ModelViewHolder

class ShowViewHolder(
    view: View,
    private val clickHelper: ClickHelper
) : ModelViewHolder<ShowListModel>(view) {
    private val container = view.findViewById<View>(ViewIds.container)
    private val imageView = view.findViewById<ImageView>(ViewIds.imageView)
    private val titleView = view.findViewById<TextView>(ViewIds.titleView)
    private val subtitleView = view.findViewById<TextView>(ViewIds.subtitleView)

    /**
     * A null model makes the click do nothing.
     */
    private fun onItemClick(model: ShowListModel?, holder: ShowViewHolder, view: View?) {
        model?.also {
            val id = model.showId
            val event = ClickAction.ClickShow(id, holder.getSharedElements(model.showId))
            holder.clickHelper.onItemClick(event)
        }
    }

    /**
     * The listener captures the model from this bind, and each rebind replaces it, so a recycled
     * row reports its current show.
     */
    override fun bind(model: ShowListModel?) {
        val listener = View.OnClickListener { onItemClick(model, this, it) }
        container.setOnClickListener(listener)
        imageView.setOnClickListener(listener)

        titleView.setTextOrHide(model?.title)
        subtitleView.setTextOrHide(model?.subtitle)
        imageView.loadImage(model?.imageUrl)

    }

    /**
     * Each view is paired with a fixed name, and the list is passed to withTransitionSuffix with
     * the show id as text. For example, showId 42 gives the suffix "42".
     */
    private fun getSharedElements(showId: Long) =
        listOf(
            imageView to "test1234",
            titleView to "testTitle",
            subtitleView to "testSubtitle"
        ).withTransitionSuffix(showId.toString())

}
