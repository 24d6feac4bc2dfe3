/*
 * Alert card that inflates a button layout into itself and fills it from an AlertResponse. bind
 * shows the card only for a visible alert, puts the title and subtitle into the two labels and the
 * CTA title on the button, and attaches the click listener that the ClickHelper builds for that
 * alert.
 */
package app.evvanor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ButtonBinding
import app.click.ClickHelper
import app.click.ClickPayloadContentUrl
import app.click.model.ClickEvents
import app.ui2.ViewUtils
import com.lormeria.vision.core_data.domain.server.AlertResponse

open class AlertView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var binding: ButtonBinding? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let { inflater ->
            ButtonBinding.inflate(inflater, this, true)?.let { binding = it }
        }

        // Children may draw into the padding and outside the view's bounds.
        clipToPadding = false
        clipChildren = false
    }

    fun bind(alertModel: AlertResponse?, onClickHelper: ClickHelper) {
        // A null isVisible counts as hidden, so only an explicit true shows the card.
        if (alertModel == null || alertModel.isVisible != true) {
            ViewUtils.hide(this)
            return
        } else {
            ViewUtils.show(this)
        }

        // If no inflater was found during init, the binding stays null and only the visibility
        // changes.
        binding?.let {
            it.labelSecondary.text = alertModel.title
            it.labelPrimary.text = alertModel.subtitle
            it.button.text = alertModel.ctaTitle

            val payload = ClickPayloadContentUrl(
                ClickEvents.WebUrl(alertModel.webViewUrl ?: "", alertModel.title)
            )

            it.button.setOnClickListener(onClickHelper.getClickListener(alertModel))
        }
    }
}
