/*
 * Binds ad rows in the news list: the holder finds its ad view once, and bind hands an Ad item's
 * model to it.
 */
package app.news.list

import android.view.View
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import au.org.vision.R
import app.click.model.ClickEvents as ContentUrl

class AdViewHolder(view: View, onItemClicked: ((ContentUrl) -> Unit)?) : BaseNewsViewHolder(view, onItemClicked) {
    private val adView: BaseAdView = view.findViewById<BaseAdView>(R.id.newsListAd)

    override fun bind(model: NewsListItem?) {
        if (model is NewsListItem.Ad)
            adView.bindModel(model.adModel)
    }
}
