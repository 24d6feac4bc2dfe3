/*
 * Records how far into an episode playback reached, in milliseconds, and when.
 */
package podcast

data class EpisodeListenState(
    val episodeId: Long,
    val progressMs: Long,
    val updateTimeMs: Long,
)
