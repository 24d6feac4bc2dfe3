/*
 * Shared base for news list holders, holding the optional click callback and a text-binding
 * helper; its nested enum maps each integer view type to a layout and to a factory that builds the
 * matching holder.
 */
package app.news.list

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import au.org.vision.R
import app.click.model.ClickEvents as ContentUrl
import ui.recycler.ModelViewHolder
import app.ui2.toVisibility

abstract class BaseNewsViewHolder(
    view: View,
    val onItemClicked: ((ContentUrl) -> Unit)?)
    : ModelViewHolder<NewsListItem>(view) {

    fun bindText(textView: TextView, text: String?) {
        // Null or blank text, such as "  ", passes false to the visibility mapping and non-blank
        // text passes true; the text is assigned either way.
        textView.visibility = (text?.isNotBlank() ?: false).toVisibility()
        textView.text = text
    }

    enum class NewsViewType(
        val viewType: Int,
        @LayoutRes val layoutRes: Int,
        val isFullWidth: Boolean = false,
        val viewHolderFactory: (View, ((ContentUrl) -> Unit)?) -> BaseNewsViewHolder
    ) {
        Ad(
            1, R.layout.item_news_ad,
            isFullWidth = true,
            { view, onItemClicked -> AdViewHolder(view, onItemClicked) }
        ),
        LIST(
            3, R.layout.news_card_item_layout,
            viewHolderFactory = { view, onItemClicked -> NewsCardViewHolder(view, onItemClicked) }
        ),
        LIST_HERO(
            4, R.layout.news_card_hero_item_layout,
            isFullWidth = true,
            { view, onItemClicked -> NewsHeroViewHolder(view, onItemClicked) }
        );

        companion object {
            private val viewTypeMap = values().associateBy { it.viewType }

            /**
             * Unknown values fall back to LIST, so a view type of 2 builds a NewsCardViewHolder.
             */
            fun fromViewType(type: Int): NewsViewType = viewTypeMap[type] ?: LIST
        }

    }

}
