/*
 * Maps a featured network response to the domain model and fills nulls with defaults: showId -1,
 * episodeId 0, empty strings and a fixed label colour. The sort order comes from the caller, not
 * the response.
 */
package podcast

import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2FeaturedResponse

fun PodcastV2FeaturedResponse.toPodcastV2Featured(order: Int) = PodcastV2Featured(
    showId = showId ?: -1L,
    episodeId = episodeId ?: 0L,
    type = type,
    sortOrder = order,
    title = title ?: "",
    subtitle = subtitle ?: "",
    imageUrl = imageUrl ?: "",
    label = featuredLabel ?: "",
    labelBackgroundColor = featuredLabelColor ?: "#00a8ff"
)
