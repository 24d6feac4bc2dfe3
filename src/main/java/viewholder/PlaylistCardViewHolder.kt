/*
 * Binds a ContentModel.PodcastVerticalModel by passing its payload to an inner EpisodeViewHolder
 * on the same view. It keeps the model so that episode clicks can build an event from it.
 */
package viewholder

import android.view.View
import app.click.model.ClickEvents
import app.podcast3.PodcastCard as PodcastModel
import app.home.model.ContentModel
import episode.EpisodeViewHolder
import ui.recycler.ModelViewHolder

class PlaylistCardViewHolder(
    view: View,
    private val onContentUrlClick: (event: ClickEvents?) -> Unit,
    private val isPlaylistFeatureOn: Boolean,
    ) : ModelViewHolder<ContentModel.PodcastVerticalModel>(view) {

    private var model: ContentModel.PodcastVerticalModel? = null
    private val episodeViewHolder = EpisodeViewHolder(
            view,
            { clickEpisode(it) },
        )

    override fun bind(model: ContentModel.PodcastVerticalModel?) {
        this@PlaylistCardViewHolder.model = model
        episodeViewHolder.bind(model?.payload)
    }

    private fun clickEpisode(card: PodcastModel.PodcastModelCard?) {
        // With the feature on, a ContentUrl is rebuilt from the model's url plus the payload's
        // audio data, using an empty url if that url is not a ContentUrl; nothing is sent if the
        // audio data is null.
        if (isPlaylistFeatureOn) {
            // The episode view is bound to the model's payload, so its audio data is used
            model?.payload?.audioNotificationData?.let {
                onContentUrlClick(ClickEvents.ContentUrl((model?.url as? ClickEvents.ContentUrl)?.url.orEmpty(), it))
            }
        } else {
            onContentUrlClick(model?.url)
        }
    }
}
