/*
 * A card-style playlist entry binds an up-next model into an inflated card layout and forwards
 * taps to a click handler. setModel shows or hides the card and fills its text and image on the
 * main thread. It also installs a click listener that wraps the episode URL and the notification
 * data into a content-URL event.
 */
package com.lormeria.bardeen.feature.podcastv2.ui.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.click.ClickHelper
import app.click.model.ClickEvents
import app.notification2.AudioPlaylistNotificationData
import app.ui.card.CardBaseBinding
import app.ui2.ImageLoader
import app.ui2.ViewUtils
import podcast.ShowEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ViewPlaylistUpNext(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0,
	defStyleRes: Int = 0
):
	FrameLayout(context, attrs, defStyle)
{
	// Used when inflating from XML
	constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0, 0)

	/**
	 * Inflated and attached to this frame during construction; the hard cast throws if the service
	 * is not a LayoutInflater.
	 */
	val binding = CardBaseBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

	data class PlaylistUpNextModel(
		val title: String?,
		val imageUrl: String?,
		val timeAgo: String?,
		val length: String?
	)

	suspend fun setModel(model: PlaylistUpNextModel?, audioPlaylistNotificationData: AudioPlaylistNotificationData?, showEpisode: ShowEpisode?, clickHelper: ClickHelper?)
	{
		// Touches views, so it switches to the main dispatcher and callers may suspend here from
		// any context.
		withContext(Dispatchers.Main) {
			if (model != null)
				ViewUtils.show(binding.root)
			else
				ViewUtils.hide(binding.root)

			// Fields cross names: the title goes to the status view and the length to the title
			// view. A null model passes null to every text and to the image load.
			binding.status.text = model?.title
			ImageLoader.load(binding.image, model?.imageUrl)
			binding.subtitle.text = model?.timeAgo
			binding.title.text = model?.length

			// The listener is replaced on each call and captures the notification data, episode
			// and click helper from that call.
			binding.frame.setOnClickListener {
				onPlaylistItemClick(audioPlaylistNotificationData, showEpisode, clickHelper, it)
			}
		}
	}

	private fun onPlaylistItemClick(audioPlaylistNotificationData: AudioPlaylistNotificationData?, showEpisode: ShowEpisode?, clickHelper: ClickHelper?, view: View)
	{
		// Without notification data no event is built and the handler receives null; a missing
		// episode URL becomes an empty string.
		val model = (audioPlaylistNotificationData?.let { ClickEvents.ContentUrl(showEpisode?.url.orEmpty(), it) })
		clickHelper?.contentUrlHandler?.invoke(model)
	}
}
