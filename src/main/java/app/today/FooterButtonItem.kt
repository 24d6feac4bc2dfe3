/*
 * A footer row whose button reports ClickCancel through the click helper's see-all callback.
 */
package app.today

import android.content.Context
import android.view.View
import app.click.ClickHelper
import app.resources.LayoutResources
import app.resources.ViewIds
import dynamic.DynamicRecyclerViewModel

class FooterButtonItem(private val onClickHelper: ClickHelper) : DynamicRecyclerViewModel<View>() {

    /**
     * btn is set in createView, so bind depends on createView having run first on this same
     * instance. Otherwise the lateinit read throws.
     */
    private lateinit var btn: View

    override fun createView(context: Context): View {
        val view = inflateLayout(
            context,
            LayoutResources.footer
        )
        btn = view.findViewById(ViewIds.podcastV2FooterButton)
        return view
    }

    override fun bind(view: View?) {

        // Each bind replaces the previous listener rather than adding another one.
        btn.setOnClickListener {
            onFooterButtonClicked(this@FooterButtonItem, it)
        }
    }

    private fun onFooterButtonClicked(self: FooterButtonItem, view: View) {
        self.onClickHelper.onSeeAllButtonClick(ClickAction.ClickCancel)
    }
}
