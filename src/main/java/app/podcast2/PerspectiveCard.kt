/*
 * Shows one perspective or news item on a home card, with an image, a title and a date string.
 * bind fills the views and sets the image's click listener. A click first logs an event through
 * trackEvent, chosen by modelType, and then opens the item's URL in a web view through the mutable
 * click helper.
 */
package app.podcast2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lormeria.vision.core_data.domain.server.TodayPerspectiveResponse
import app.analytics.AnalyticsConstants
import app.click.MutableClickHelper
import app.kochava.KochavaEventTracker
import app.res.LayoutIds
import app.res.ViewIds
import app.tracking.AnalyticsEventManager
import app.ui2.dpToPx
import app.ui2.loadImage

/**
 * No model is passed to HomeCardItem, so equality is by instance. modelType selects the tracking
 * branch in trackEvent.
 */
class PerspectiveCard(
    private val perspectiveResponse: TodayPerspectiveResponse,
    private val dateStr: String?,
    private val clickHelper: MutableClickHelper,
    private val analyticsManager: AnalyticsEventManager,
    private val kochavaManager: KochavaEventTracker,
    private val modelType: String
) : HomeCardItem(LayoutIds.perspectiveCard) {

    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var dateView: TextView? = null

    override val marginEnd: Int = 15.dpToPx()

    override fun bindViews(view: View) {
        imageView = view.findViewById(ViewIds.perspectiveImage)
        titleView = view.findViewById(ViewIds.perspectiveTitle)
        dateView = view.findViewById(ViewIds.perspectiveDate)
    }

    private fun onCardClick(view: View) {
        trackEvent(modelType)
        // The web view opens only when both url and title are present; the tracking call above has
        // already run either way.
        if (perspectiveResponse.url != null && perspectiveResponse.title != null) {
            clickHelper.onItemClick(
                createWebViewEvent(
                    perspectiveResponse.url.orEmpty(),
                    perspectiveResponse.title.orEmpty()
                )
            )
        }
    }

    override fun bind(view: View?) {
        titleView?.text = perspectiveResponse.title
        dateView?.text = dateStr
        imageView?.loadImage(perspectiveResponse.image)
        imageView?.contentDescription = perspectiveResponse.title
        imageView?.setOnClickListener { onCardClick(it) }
    }

    fun trackEvent(type: String) {
        // Only the strings perspective and news are tracked, each with its own bundle key and
        // Kochava event. Any other type, a null title or a null bundle from createBundle logs
        // nothing.
        when (type) {
            "perspective" -> {
                perspectiveResponse.title?.apply {
                    analyticsManager.createBundle(
                        mapOf(
                            AnalyticsConstants.PerspectiveTitleParam to this
                        )
                    )?.let { bundle ->
                        analyticsManager.trackPerspectiveClick(bundle)
                        kochavaManager.trackShareEvent(
                            AnalyticsConstants.PerspectiveTitleParam,
                            perspectiveResponse.title
                        )
                    }
                }
            }

            "news" -> {
                perspectiveResponse.title?.apply {
                    analyticsManager.createBundle(
                        mapOf(
                            AnalyticsConstants.NewsTitleParam to this
                        )
                    )?.let { bundle ->
                        analyticsManager.trackNewsClick(bundle)
                        kochavaManager.trackQualityEvent(
                            AnalyticsConstants.NewsTitleParam,
                            perspectiveResponse.title
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the base params unchanged: this card's 15 dp marginEnd and wrap-content width from
     * HomeCardItem, with no top margin added here.
     */
    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams()
    }
}
