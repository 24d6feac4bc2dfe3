/*
 * Holds one episode row for the show profile list; being a data class, it compares all four fields
 * for equality.
 */
package app.podcast.profile

import app.click.model.ClickEvents
import app.recycler.ViewModel
import app.recycler.ViewType
import app.podcast3.PodcastCard.PodcastModelCard

/**
 * Episode row of the show profile list.
 */
data class ShowProfileEpisodeModel(
    val episodeId: Long,
    val payload: PodcastModelCard,
    val url: ClickEvents?,
    val isPlaying: Boolean,
) : ViewModel.IdentityModel() {

    /**
     * The no-argument form uses id 0, a default card, no click events and not playing.
     */
    constructor(): this(
        0,
        PodcastModelCard(),
        null,
        false
    )

    override val viewType: ViewType
        get() = PodcastItemType
}
