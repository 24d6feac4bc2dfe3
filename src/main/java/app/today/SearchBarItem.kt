/*
 * Builds a search bar row. createView gives the SearchBarView its elevation, padding and unclipped
 * children. bind sets the hint, the background and the voice-search option, and wraps each value
 * from the bar's callback in ClickPayloadAny for onItemClick.
 */
package app.today

import android.content.Context
import app.click.ClickHelper
import app.click.ClickPayloadAny
import app.faraday.search.SearchBarView
import app.resources.DrawableResources
import app.resources.SearchStrings
import app.ui2.ViewUtils
import dynamic.DynamicRecyclerViewModel

class SearchBarItem(private val onClickHelper: ClickHelper, private val isVoiceSearchEnabled: Boolean) :
    DynamicRecyclerViewModel<SearchBarView>() {

    override fun bind(view: SearchBarView?) {
        view?.setHint(SearchStrings.searchHint)
        view?.setBackgroundResource(DrawableResources.searchBarBackground)

        view?.configure(isVoiceSearchEnabled) {
            onClickHelper.onItemClick(ClickPayloadAny(it))
        }
    }

    override fun createView(context: Context): SearchBarView {
        return SearchBarView(context).apply {

            // A 4 dp elevation, converted to pixels and then to the float the property needs.
            elevation = ViewUtils.dpToPx(4).toFloat()
            clipChildren = false
            clipToPadding = false
            // Padding is 16 dp on each side and 10 dp on the top and bottom.
            setPadding(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(10),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(10)
            )
        }
    }

    /**
     * Every SearchBarItem hashes to the same value, its class's simple name. Equal objects still
     * share a hash, because equals is identity only.
     */
    override fun hashCode(): Int {
        return javaClass.simpleName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
