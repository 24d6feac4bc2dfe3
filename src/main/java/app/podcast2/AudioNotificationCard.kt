/*
 * Shows a single audio play button on a home card. bindViews caches the button once
 * HomeCardItem.createView inflates the layout. bind then hides the button when there is no audio
 * data and sends its clicks to the click helper as a content-URL payload.
 */
package app.podcast2

import android.view.View
import app.notification2.AudioNotificationDataStreaming
import app.click.ClickHelper
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.dpToPx
import app.ui2.toVisibility

/**
 * No model is passed to HomeCardItem, so this card equals only itself and hashes by identity.
 */
class AudioNotificationCard(
    private val audioData: AudioNotificationDataStreaming?,
    private val clickHelper: ClickHelper
) : HomeCardItem(LayoutIds.audioNotificationCard) {

    override val marginEnd: Int = 17.dpToPx()

    private var audioView: View? = null

    override fun bindViews(view: View) {
        audioView = view.findViewById(ViewIds.audioNotificationButton)
        view.setPadding(16.dpToPx(), 0, 0, 0)
    }

    private fun onPlayClick(view: View) {
        audioData?.let { data ->
            clickHelper.onItemClick(createAudioEvent(data) ?: return)
        }
    }

    override fun bind(view: View?) {
        val visibility = (audioData != null).toVisibility()
        audioView?.visibility = visibility
        audioView?.setOnClickListener { onPlayClick(it) }
    }
}
