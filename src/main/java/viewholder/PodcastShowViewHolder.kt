/*
 * Binds a ContentModel.PodcastV2Category's title and image. When the container is tapped, it wraps
 * the model in a ClickPayloadCarousel for an optional click callback.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickPayload
import app.click.ClickPayloadCarousel
import app.events.ResIds
import app.home.model.ContentModel
import ui.recycler.ModelViewHolder
import app.ui2.loadImage

class PodcastShowViewHolder(
    view: View,
    private val onItemClick: ((payload: ClickPayload) -> Unit)?
) : ModelViewHolder<ContentModel.PodcastV2Category>(view) {

    private val container = view.findViewById<View>(ResIds.podcastShowContainer)
    private val titleView = view.findViewById<TextView>(ResIds.podcastShowTitle)
    private val imgView = view.findViewById<ImageView>(ResIds.podcastShowImage)

    override fun bind(model: ContentModel.PodcastV2Category?) {
        titleView.setTextOrHide(model?.title)
        imgView.loadImage(model?.imageUrl.orEmpty())
        // Only the model is passed to ClickPayloadCarousel here, unlike the detail row's call.
        container.setOnClickListener { onItemClick?.invoke(ClickPayloadCarousel(model)) }
    }
}
