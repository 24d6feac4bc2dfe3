/*
 * Binds the large hero card from a NewsHeroModel and picks a video or a text variant from the
 * model's video flag. Each variant first sets the visibility of its own views and then calls
 * bindHeroCommon, which fills the time, title and image and installs the click listener. This
 * order matters because bindText in the common step resets the visibility of the title and the
 * time.
 */
package app.news.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.time.RelativeTimeFormatter
import logging.Logger
import au.org.vision.R
import app.click.model.ClickEvents as ContentUrl
import app.ui2.hide
import app.ui2.loadImageCrop
import app.ui2.show

class NewsHeroViewHolder(view: View, onItemClicked: ((ContentUrl) -> Unit)?) : BaseNewsViewHolder(view, onItemClicked) {

    private val cardView = view.findViewById<View>(R.id.cardView)
    private val overlay = view.findViewById<View>(R.id.overlay)
    private val gradient = view.findViewById<View>(R.id.gradient)
    private val image = view.findViewById<ImageView>(R.id.heroImage)
    private val isVideoIndicator = view.findViewById<ImageView>(R.id.isVideoIndicator)
    private val cardTextCategory = view.findViewById<TextView>(R.id.cardTextCategory)
    private val offCardTxtTitle = view.findViewById<TextView>(R.id.title)
    private val txtTime = view.findViewById<TextView>(R.id.txtTime)
    private val summary = view.findViewById<TextView>(R.id.summary)

    override fun bind(model: NewsListItem?) {
        // Any other item type is only logged, and the views keep their previous content.
        if (model !is NewsListItem.NewsHeroModel) {
            Logger.log("While binding wrong model ${model?.itemViewType?.javaClass}")
        } else if (model.isVideo) {
            bindVideoHero(model, onItemClicked)
        } else {
            bindHeroText(model, onItemClicked)
        }
    }

    private fun bindHeroCommon(model: NewsListItem.NewsHeroModel, onItemClicked: ((ContentUrl) -> Unit)?) {
        // Date
        bindText(txtTime, RelativeTimeFormatter().formatString(model.apiModel.datetime))

        // Headline
        bindText(offCardTxtTitle, model.apiModel.headline)

        // Image
        image.loadImageCrop(model.apiModel.image ?: "")

        // OnItemClick
        cardView.setOnClickListener {
            // The destination is rebuilt from the bound model on each tap, and a null url yields
            // null, so the tap is ignored.
            val contentUrl = buildHeroContentUrl(model)
            if (contentUrl != null && onItemClicked != null) {
                onItemClicked(contentUrl)
            }
        }
    }

    private fun bindVideoHero(model: NewsListItem.NewsHeroModel, onItemClicked: ((ContentUrl) -> Unit)?) {
        // Video heroes show the play marker and hide the category and summary.
        isVideoIndicator.show(true)
        cardTextCategory.hide()
        summary.hide()
        bindHeroCommon(model, onItemClicked)
    }

    private fun buildHeroContentUrl(model: NewsListItem.NewsHeroModel): ContentUrl? {
        return model.apiModel.url?.let { url ->
            if (model.isVideo) {
                ContentUrl.PreRollSource(
                    url,
                    title = model.apiModel.headline ?: ""
                )
            } else {
                ContentUrl.WebUrl(url, model.apiModel.headline)
            }
        }
    }

    private fun bindHeroText(model: NewsListItem.NewsHeroModel, onItemClicked: ((ContentUrl) -> Unit)?) {
        // This title is bound again in bindHeroCommon.
        bindText(offCardTxtTitle, model.apiModel.headline)

        // Category
        bindText(cardTextCategory, model.apiModel.featuredHeadline)
        // Category color
        try {
            val color = Color.parseColor(model.apiModel.featuredColor)
            cardTextCategory.setTextColor(ColorStateList.valueOf(color))
        } catch (t: Exception) {
            // A bad colour is logged with its raw value, and the previous text colour stays.
            Logger.logException(t, "News hero color failed: '%s'", model.apiModel.featuredColor)
        }

        // bindHeroCommon later resets the visibility of the title and time hidden here, based on
        // whether their text is non-blank, so only the video marker and summary are sure to stay
        // hidden.
        for (v in arrayOf(
            offCardTxtTitle, isVideoIndicator, txtTime, summary,
        )) v.hide()

        bindHeroCommon(model, onItemClicked)
    }

}
