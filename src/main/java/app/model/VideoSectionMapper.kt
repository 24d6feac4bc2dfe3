/*
 * Flattens a region-keyed map of section responses into one VideoShowSection list, and a null map
 * gives an empty list.
 */
package app.model

import com.lormeria.maxwell.feature.video.domain.network.VideoSectionResponse
import java.util.Locale

fun Map<String, List<VideoSectionResponse>>?.toVideoShowSections(): List<VideoShowSection> =
    this?.map { (section, sections) ->
        val sectionId = section.lowercase(Locale.UK)
        // sortOrder is the index within the region and restarts at 0 for each region, so two
        // regions of two sections give 0, 1, 0, 1.
        sections.mapIndexed { index, videoSection ->
            VideoShowSection(
                regionId = sectionId,
                title = videoSection.title ?: "",
                mediaIdsList = videoSection.videos ?: emptyList(),
                sortOrder = index
            )
        }
    }?.flatten() ?: emptyList()
