/*
 * Binds a ContentModel.OldNewsModel to an episode row: a title, an optional subtitle, an overlay
 * whose visibility follows whether the url is a pre-roll source, and a thumbnail whose size
 * depends on the url type. Taps forward the model's url to an optional callback.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.model.ClickEvents
import app.events.Dimens
import app.events.ResIds
import app.home.model.ContentModel
import ui.recycler.ModelViewHolder
import app.ui2.hide
import app.ui2.loadImage
import app.ui2.show
import app.ui2.toVisibility

class PodcastEpisodeViewHolder(
    view: View,
    private val onContentUrlClick: ((event: ClickEvents?) -> Unit)?
) : ModelViewHolder<ContentModel.OldNewsModel>(view) {

    private val container = view.findViewById<View>(ResIds.podcastEpisodeContainer)
    private val img = view.findViewById<ImageView>(ResIds.podcastEpisodeThumbnail)
    private val overlayView = view.findViewById<View>(ResIds.podcastEpisodeOverlay)
    private val titleView = view.findViewById<TextView>(ResIds.podcastEpisodeTitle)
    private val subtitle = view.findViewById<TextView>(ResIds.podcastEpisodeSubtitle)

    override fun bind(model: ContentModel.OldNewsModel?) {
        container.setOnClickListener { onContentUrlClick?.invoke(model?.url) }
        overlayView.visibility = (model?.url is ClickEvents.PreRollSource).toVisibility()
        titleView.setTextOrHide(model?.title)
        subtitle.setTextOrHide(model?.subtitle)
        // After setTextOrHide, the subtitle's visibility is set again from its text: null or empty
        // hides it, and anything else shows it.
        if (model?.subtitle.isNullOrEmpty()) {
            subtitle.hide()
        } else {
            subtitle.show()
        }
        bindThumbnail(model)
    }

    private fun bindThumbnail(model: ContentModel.OldNewsModel?) {
        // Content URLs get a square thumbnail, everything else the regular size
        val dims = if (model?.url is ClickEvents.ContentUrl) {
            Dimens.squareThumbnailSize to Dimens.squareThumbnailSize
        } else {
            Dimens.thumbnailHeight to Dimens.thumbnailWidth
        }

        // Resizes the existing params in place and requests a layout pass so that the new size is
        // measured.
        val layoutParams = img.layoutParams
        // getDimension returns pixels as a float, which is truncated to an int here.
        layoutParams.height = img.resources.getDimension(dims.first).toInt()
        layoutParams.width = img.resources.getDimension(dims.second).toInt()
        img.requestLayout()

        img.loadImage(model?.imgUrl.orEmpty())
    }
}
