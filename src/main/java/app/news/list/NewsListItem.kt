/*
 * Sealed set of news list rows (plain articles, hero articles and ads), each fixing its
 * NewsViewType at construction so the type travels with the item.
 */
package app.news.list

import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.news.domain.server.NewsArticleResponse
import ui.recycler.IdentityModel

sealed class NewsListItem(
    val itemViewType: BaseNewsViewHolder.NewsViewType

) : IdentityModel() {

    /**
     * isShowCategory decides whether the card binds the featured category or hides it.
     */
    data class NewsModel(
        val apiModel: NewsArticleResponse,
        val isShowCategory: Boolean,
        val isVideo: Boolean

    ) : NewsListItem(BaseNewsViewHolder.NewsViewType.LIST)

    data class NewsHeroModel(
        val apiModel: NewsArticleResponse,
        val isVideo: Boolean

    ) : NewsListItem(BaseNewsViewHolder.NewsViewType.LIST_HERO)

    data class Ad(
        val adModel: BaseAdView.BaseAdModel

    ) : NewsListItem(BaseNewsViewHolder.NewsViewType.Ad)
}
