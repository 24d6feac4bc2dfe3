/*
 * Binds a ContentModel.LocationModel's title and image to a card and forwards the model's url to
 * an optional click callback.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.model.ClickEvents
import app.events.ResIds
import app.home.model.ContentModel
import ui.recycler.ModelViewHolder
import app.ui2.loadImage

class PodcastCardViewHolder(
    view: View,
    private val onContentUrlClick: ((event: ClickEvents?) -> Unit)?
) : ModelViewHolder<ContentModel.LocationModel>(view) {

    /**
     * All three views are looked up once, at construction, and reused across binds.
     */
    private val container = view.findViewById<View>(ResIds.podcastCardContainer)
    private val titleView = view.findViewById<TextView>(ResIds.podcastCardTitle)
    private val imgView = view.findViewById<ImageView>(ResIds.podcastCardImage)

    override fun bind(model: ContentModel.LocationModel?) {
        titleView.setTextOrHide(model?.title)
        imgView.loadImage(model?.imageUrl.orEmpty())
        // With a null callback the listener is still set, but taps do nothing.
        container.setOnClickListener { onContentUrlClick?.invoke(model?.url) }
    }
}
