/*
 * Builds a ShowEpisode from a response, with the show name and flag passed in by the caller.
 * offlineUrl always starts null.
 */
package podcast

import com.lormeria.bardeen.feature.podcastv2.domain.network.EpisodesResponse

fun EpisodesResponse.toShowEpisode(
    showName: String?,
    isAudioGaia: Boolean?
) = ShowEpisode(
    episodeId = episodeId ?: 0L,
    showId = showId ?: -1L,
    url = url,
    offlineUrl = null,
    title = title,
    showName = showName,
    durationSeconds = durationSeconds ?: 0,
    imageUrl = imageUrl,
    broadcastTimeEpochSeconds = try {
        // A malformed time is logged and becomes null, so the rest of the episode still maps.
        broadcastTime?.let { org.threeten.bp.Instant.parse(it)?.epochSecond }
    } catch (e: Exception) {
        timber.log.Timber.d(e, "While parsing podcastv2 episode time")
        null
    },
    isEligibleForMyEpisodes = isEligibleForMyEpisodes ?: false,
    isAudioGaia = isAudioGaia
)
