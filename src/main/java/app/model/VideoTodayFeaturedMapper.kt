/*
 * Flattens a region-keyed map of media id lists into VideoTodayFeatured rows, lowercasing each
 * region key and numbering ids from 0 within each region, while a null map gives an empty list.
 */
package app.model

import java.util.Locale

fun Map<String, List<String>>?.toVideoTodayFeatured(): List<VideoTodayFeatured> =
    this?.map { (region, rowMediaIds) ->
        val regionId = region.lowercase(Locale.UK)
        rowMediaIds.mapIndexed { index, mediaId ->
            VideoTodayFeatured(
                regionId = regionId,
                mediaId = mediaId,
                order = index
            )
        }
    }?.flatten() ?: emptyList()
