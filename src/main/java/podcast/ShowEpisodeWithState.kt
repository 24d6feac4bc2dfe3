/*
 * Joins an episode with its optional listen state to derive the time left.
 */
package podcast

import kotlin.math.max

data class ShowEpisodeWithState(
    val episode: ShowEpisode,
    val state: EpisodeListenState?,
) {
    /**
     * For a 600 s duration and 150000 ms progress, 600 - 150 leaves 450 s remaining, which gives
     * 75% unplayed.
     */
    val remainingSeconds: Float get() = if (state != null) max(0f, episode.durationSeconds - (state.progressMs / 1000f)) else episode.durationSeconds.toFloat()

    val unplayedPercent: Float get() = (remainingSeconds * 100f / episode.durationSeconds).coerceIn(0f, 100f)
}
