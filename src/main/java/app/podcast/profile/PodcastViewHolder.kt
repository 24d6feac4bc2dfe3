/*
 * Binds one podcast episode row by storing the episode model and handing its payload to a
 * PodcastEpisodeViewHolder card. The card calls back here on click, download and cancel. Those
 * callbacks read the stored model and forward its URL, title and episode id to the click helper or
 * to the download lambdas from the constructor. Bind must therefore run before the card's
 * callbacks can act on a real model.
 */
package app.podcast.profile

import android.view.View
import app.click.ClickHelper
import app.click.model.ClickEvents.ContentUrl
import app.podcast3.PodcastCard.PodcastModelCard
import logging.Logger
import app.recycler.BaseServiceBinder
import app.recycler.ViewModel

class PodcastViewHolder(
    view: View,
    private val clickHelper: ClickHelper,
    private val isPlaylistFeatureOn: Boolean,
    private val isPlaylistSeeAll: Boolean,
    private val startDownload: (url: String, title: String, episodeId: String) -> Unit,
    private val cancelDownload: (episodeId: String) -> Unit,
    private val checkFileAvailable: (url: String, episodeId: String) -> Boolean
) : BaseServiceBinder(view) {

    /**
     * Null until the first bind; downloadPodcast does nothing while it is null.
     */
    private var model: ShowProfileEpisodeModel? = null
    val card = PodcastEpisodeViewHolder(
        view, ::clickEpisode, ::downloadPodcast,
        ::cancelDownloadPodcast, checkFileAvailable, isPlaylistSeeAll
    )
    override fun bind(e: ViewModel?) {
        // A null or non-episode model falls back to a default ShowProfileEpisodeModel, so the card
        // is still bound.
        bindModel(e as? ShowProfileEpisodeModel ?: ShowProfileEpisodeModel())
    }

    private fun bindModel(model: ShowProfileEpisodeModel) {
        this.model = model
        card.bind(model.payload)
    }


    /**
     * This is called when the episode card is clicked
     */
    private fun clickEpisode(card: PodcastModelCard?) {
        // With the playlist feature on, a click is forwarded only when the payload has audio
        // notification data, and the URL becomes empty if the model's url is not a ContentUrl.
        if (isPlaylistFeatureOn) {
            model?.let {
                it.payload?.audioNotificationData?.let {
                    clickHelper.contentUrlHandler(
                        ContentUrl(
                            url = (model?.url as? ContentUrl)?.url.orEmpty(),
                            audioNotificationData = it
                        )
                    )
                }
            }
        } else {
            // With the feature off, the model's url is passed on as is, whatever its type.
            clickHelper.contentUrlHandler(model?.url)
        }
    }

    private fun downloadPodcast() {
        model?.let { podcast ->
            val url = podcast.url as? ContentUrl
                // A download starts only when the url is a ContentUrl with a non-null url, and the
                // episode id is passed as a string.
                url?.url?.let { url ->
                    startDownload(url, podcast.payload.title, podcast.episodeId.toString())
                }
        }
    }

    private fun cancelDownloadPodcast() {
        cancelDownload.invoke(model?.episodeId.toString())
        Logger.log("media status worktag viewholder cancel method  : ${model?.episodeId.toString()} ")
    }
}
