/*
 * Renders a home audio card for today's podcast: a title, an image, and a click that hands audio
 * notification data to the shared click helper. bindViews must run first, because it looks up the
 * views and sets the title and click listener once, while bind only loads the image into the view
 * found there.
 */
package app.podcast2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickPayloadContentUrl
import app.click.MutableClickHelper
import app.click.model.ClickEvents
import app.notification2.AudioNotificationData
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.ImageLoader
import app.ui2.dpToPx
import com.lormeria.vision.core_data.domain.server.TodayPodcastResponse

internal class TodayPodcastItem(
    private val podcastResponse: TodayPodcastResponse,
    private val audioNotificationData: AudioNotificationData,
    private val clickHelper: MutableClickHelper,
) : HomeCardItem(LayoutIds.ElementHomeAudio) {

    /**
     * End margin of 16 dp, converted to pixels for the card layout.
     */
    override val marginEnd = 16.dpToPx()

    /**
     * These stay null until bindViews runs, so bind does nothing if it is called first.
     */
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Keeps the base layout params and adds a 3 dp top margin.
     */
    override fun createLayoutParams(): FrameLayout.LayoutParams = super.createLayoutParams().also { it.topMargin = 3.dpToPx() }

    override fun bindViews(view: View) {
        imageView = view.findViewById(ViewIds.ImageViewAudio)
        titleView = view.findViewById(ViewIds.TextViewAudioTitle)
        subtitleView = view.findViewById(ViewIds.TextViewAudioSubtitle)
        titleView?.text = podcastResponse.title
        imageView?.contentDescription = podcastResponse.title
        imageView?.setOnClickListener {
            // The click event carries the audio notification data, and the payload wraps it for
            // the shared click helper.
            val event = audioNotificationData.let { ClickEvents.ContentUrl("", it) }
            clickHelper.onItemClick(ClickPayloadContentUrl(event))
        }
    }

    override fun bind(view: View?) {
        // Image loading sits here, so each bind reloads it, while the title and listener are set
        // only in bindViews.
        imageView?.let { ImageLoader.loadImage(it, podcastResponse.image) }
    }

}
