/*
 * Binds a ContentModel.PodcastV2Section's title, subtitle and image. When the container or the
 * image is tapped, it sends a ClickPayloadCarousel carrying shared-element transition pairs, which
 * are built at click time from the model's showId.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickPayload
import app.click.ClickPayloadCarousel
import app.events.ResIds
import app.home.model.ContentModel
import app.transition.withTransitionSuffix
import ui.recycler.ModelViewHolder
import app.ui2.loadImage

class PodcastDetailViewHolder(
        view: View,
        private val onItemClick: ((payload: ClickPayload) -> Unit)?
) : ModelViewHolder<ContentModel.PodcastV2Section>(view) {

  private val container = view.findViewById<View>(ResIds.podcastDetailContainer)
  private val titleView = view.findViewById<TextView>(ResIds.podcastDetailTitle)
  private val subtitleView = view.findViewById<TextView>(ResIds.podcastDetailSubtitle)
  private val imgView = view.findViewById<ImageView>(ResIds.podcastDetailImage)

  override fun bind(model: ContentModel.PodcastV2Section?) {
    titleView.setTextOrHide(model?.title)
    subtitleView.setTextOrHide(model?.subtitle)
    imgView.loadImage(model?.imageUrl.orEmpty())
    // A null model or a null field is interpolated as the text null.
    imgView.contentDescription = "Thumbnail for ${model?.title} with ${model?.subtitle} "

    // Both views share this listener, so either tap sends the same payload.
    val listener = View.OnClickListener {
      onItemClick?.invoke(ClickPayloadCarousel(model, transitionElements(model?.showId)))
    }

    container.setOnClickListener(listener)
    imgView.setOnClickListener(listener)
  }

  /**
   * Pairs each view with a fixed transition name and passes the showId string as the suffix
   * argument; a null showId becomes the text null.
   */
  private fun transitionElements(showId: Long?): List<Pair<View, String>> {
    return (List<Pair<View, String>>::withTransitionSuffix)(
        listOf(
            imgView to "test1234",
            titleView to "testTitle",
            subtitleView to "testSubtitle"
        ), showId.toString()
    )
  }
}
