/*
 * Flattens a region-keyed map of featured responses into one list of VideoFeatured rows, filling
 * missing fields with defaults.
 */
package app.model

import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import java.util.Locale

fun toVideoFeaturedSections(apiModel: Map<String, List<VideoFeaturedResponse>>?): List<VideoFeatured> {
    // Each region key is lowercased and stamped on all of its items, so {"UK": [a, b], "US": [c]}
    // yields three rows with regionIds uk, uk, us; a null map yields an empty list.
    return apiModel?.map { (region, items) ->
        items.map {
            VideoFeatured(
                mediaId = it.mediaId ?: "",
                showId = it.showId,
                type = it.type,
                regionId = region.lowercase(Locale.UK),
                title = it.title ?: "",
                subtitle = it.subtitle ?: "",
                imageUrl = it.imageUrl ?: "",
                mediaUrl = it.mediaUrl ?: "",
                preRollAdUrl = it.preRollAdUrl,
                label = it.featuredLabel ?: "",
                start = it.start ?: 0,
                end = it.end ?: 0,
                labelBackgroundColor = it.featuredLabelColor ?: "#00a8ff"
            )
        }
    }?.flatten() ?: emptyList()
}
