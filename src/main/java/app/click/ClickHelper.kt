/*
 * Abstract click contract: subclasses supply handlers, an icon value and a playlist flag, and both
 * listener helpers wrap their input in a ClickPayload subtype before calling onItemClick.
 */
package app.click

import android.view.View
import app.click.model.ClickEvents

abstract class ClickHelper {
    abstract val onSeeAllButtonClick: (ClickPayload) -> Unit
    abstract val onItemClick: (ClickPayload) -> Unit
    abstract val notificationIconRes: Int
    abstract val isPlaylistOn: Boolean

    fun getClickListener(payload: Any): View.OnClickListener {
        val clickPayload = ClickPayloadAny(payload)
        return View.OnClickListener { onItemClick(clickPayload) }
    }
    val contentUrlHandler : (ClickEvents?) -> Unit = {
        onItemClick(ClickPayloadContentUrl(it))
    }
}
