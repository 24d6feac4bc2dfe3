package app.podcast.profile

import app.events.ClickEvents
import app.list.ListModel
import app.list.ViewType
import app.podcast3.PodcastCard.PodcastModelCard

/**
 * Episode row of the show profile list.
 */
data class ShowProfileEpisodeModel(
    val episodeId: Long,
    val payload: PodcastModelCard,
    val url: ClickEvents?,
    val isPlaying: Boolean,
) : ListModel.Base() {

    /**
     * The defaults are id 0, an empty card, no click event and not playing.
     */
    constructor(): this(
        0,
        PodcastModelCard(),
        null,
        false
    )

    override fun getViewType(): ViewType = EpisodeViewTypes.instance
}
