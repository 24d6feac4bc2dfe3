/*
 * Binds a standard news card from a NewsModel item: bind checks the model type and guards against
 * exceptions, then bindCard fills the headline, optional category, relative time, video marker and
 * cropped image and sets a click listener. On a tap, the article url becomes a PreRollSource for
 * videos or a WebUrl otherwise and is passed to the callback.
 */
package app.news.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.time.RelativeTimeFormatter
import com.lormeria.bardeen.feature.news.domain.server.NewsArticleResponse
import logging.Logger
import au.org.vision.R
import app.click.model.ClickEvents as ContentUrl
import app.ui2.loadImageCrop
import app.ui2.toVisibility

class NewsCardViewHolder(view: View, onItemClicked: ((ContentUrl) -> Unit)?) : BaseNewsViewHolder(view, onItemClicked) {
    private val container = view.findViewById<View>(R.id.container)
    private val image = view.findViewById<ImageView>(R.id.image)
    private val videoIndicator = view.findViewById<ImageView>(R.id.videoIndicator)
    private val txtCategory = view.findViewById<TextView>(R.id.category)
    private val headline = view.findViewById<TextView>(R.id.headline)
    private val time = view.findViewById<TextView>(R.id.time)

    override fun bind(model: NewsListItem?) {
        // Any exception during binding is logged and swallowed, which can leave the card only
        // partly filled.
        try {
            if (model is NewsListItem.NewsModel) {
                bindCard(
                    apiModel = model.apiModel,
                    isShowCategory = model.isShowCategory,
                    isVideo = model.isVideo,
                    onItemClicked = onItemClicked,
                )
            }
        } catch (t: Exception) {
            Logger.logException(t, "While binding NewsListCardViewHolder")
        }
    }

    private fun bindCard(
        apiModel: NewsArticleResponse,
        isShowCategory: Boolean,
        isVideo: Boolean,
        onItemClicked: ((ContentUrl) -> Unit)?
    ) {
        // The url is read when the card is tapped, and a null url makes the tap do nothing.
        container.setOnClickListener {
            apiModel.url?.let { url ->
                val contentUrl = buildContentUrl(url, isVideo, apiModel.headline)
                if (contentUrl != null && onItemClicked != null) {
                    onItemClicked(contentUrl)
                }
            }
        }
        headline.text = apiModel.headline
        if (isShowCategory) {
            bindText(txtCategory, apiModel.featuredHeadline)
            try {
                // Malformed or missing colour strings throw and are ignored, so the category keeps
                // whatever text colour this recycled view last had.
                val color = Color.parseColor(apiModel.featuredColor)
                txtCategory.setTextColor(ColorStateList.valueOf(color))
            } catch (e: Exception) {
                // don't change color if it is wrong
            }
        } else {
            txtCategory.visibility = false.toVisibility()
        }
        // A new formatter is created on every bind.
        time.text = RelativeTimeFormatter().formatString(apiModel.datetime)
        videoIndicator.visibility = isVideo.toVisibility()

        image.loadImageCrop(apiModel.image ?: "")
    }

    private fun buildContentUrl(url: String, isVideo: Boolean, title: String?): ContentUrl? {
        // For videos a null headline becomes an empty title, while WebUrl keeps the title
        // nullable.
        return if (isVideo) {
            ContentUrl.PreRollSource(
                url,
                title = title ?: ""
            )
        } else {
            ContentUrl.WebUrl(url, title)
        }
    }
}
