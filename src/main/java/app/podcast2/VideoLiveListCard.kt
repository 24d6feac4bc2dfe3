/*
 * Shows a live video entry as a recycler item of its own rather than a HomeCardItem. createView
 * inflates the layout and caches the image and headline views. bind hides the whole view when the
 * list is empty and otherwise shows the first model. A tap on its image sends a video-URL payload
 * to the click helper.
 */
package app.podcast2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsConstants
import app.click.ClickPayloadContentUrl
import app.click.ClickHelper
import app.click.model.ClickEvents
import dynamic.DynamicRecyclerViewModel
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.dpToPx
import app.ui2.loadImage

/**
 * Extends DynamicRecyclerViewModel directly, so it does not get HomeCardItem's marginEnd,
 * wrap-content width or model-based equality.
 */
class VideoLiveListCard(
    private val models: List<VideoLiveModel>,
    private val clickHelper: ClickHelper
) : DynamicRecyclerViewModel<View>() {

    private var imageView: ImageView? = null
    private var titleView: TextView? = null

    override fun createView(context: Context): View {
        return inflateLayout(context, LayoutIds.videoLiveCard).apply {
            imageView = findViewById(ViewIds.videoLiveImage)
            titleView = findViewById(ViewIds.videoLiveHeadline)
        }
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            topMargin = 5.dpToPx()
        }
    }

    override fun bind(view: View?) {
        if (models.isNotEmpty()) {
            view?.visibility = View.VISIBLE
            // Only the first model has a view to show it in.
            listOf(models.first() to imageView).map { (model, imageView) ->
                bindItem(model, imageView)
            }
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * The headline goes to the card's single titleView field rather than to a per-item view. The
     * image URL and the headline are both set even when null.
     */
    private fun bindItem(
        model: VideoLiveModel,
        imageView: ImageView?
    ) {
        model.imageUrl.apply {
            imageView?.loadImage(this, true)
        }
        imageView?.contentDescription = model.headLine
        model.headLine.apply {
            titleView?.text = this
        }
        imageView?.setOnClickListener {
            onItemClick(model, it)
        }
    }

    private fun onItemClick(model: VideoLiveModel, view: View) {
        // A null videoUrl or headLine becomes an empty string in the payload.
        clickHelper.onItemClick(
            ClickPayloadContentUrl(
                ClickEvents.VideoUrl(
                    url = model.videoUrl.orEmpty(),
                    title = model.headLine.orEmpty()
                )
            )
        )
    }

    /**
     * Every model carries the EvvaNorType analytics name.
     */
    data class VideoLiveModel(
        val imageUrl: String?,
        val videoUrl: String?,
        val headLine: String?
    ) : HomeCardItem.CardModel(AnalyticsConstants.EvvaNorType)
}
