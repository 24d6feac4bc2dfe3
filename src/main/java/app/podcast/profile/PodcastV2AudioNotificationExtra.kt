/*
 * Holds the episode data carried with notification audio.
 */
package app.podcast.profile

import podcast.EpisodeListenState

data class PodcastV2AudioNotificationExtra(
    val listenState: EpisodeListenState,
    val episodeLengthSeconds: Long,
    val title: String
)
