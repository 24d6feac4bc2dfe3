/*
 * Adapter for the news list that derives each row's view type from its item class and builds
 * holders through the NewsViewType enum.
 */
package app.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.model.ClickEvents as ContentUrl
import ui.recycler.ModelListAdapter

open class NewsListAdapter(
    private val onItemClicked: ((ContentUrl) -> Unit)?

) : ModelListAdapter<NewsListItem, BaseNewsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewsViewHolder {
        val viewTypeEnum = BaseNewsViewHolder.NewsViewType.fromViewType(viewType)
        // The view is inflated without attaching, since the recycler view attaches it; the enum's
        // factory then receives the adapter's click callback.
        return LayoutInflater.from(parent.context).inflate(
            viewTypeEnum.layoutRes, parent, false
        ).let { view -> viewTypeEnum.viewHolderFactory.invoke(view, onItemClicked) }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every sealed subtype plus null, which is treated as a plain card.
        return when(getItem(position)) {
            is NewsListItem.Ad -> BaseNewsViewHolder.NewsViewType.Ad.viewType
            is NewsListItem.NewsHeroModel -> BaseNewsViewHolder.NewsViewType.LIST_HERO.viewType
            is NewsListItem.NewsModel, null -> BaseNewsViewHolder.NewsViewType.LIST.viewType
        }
    }
}
