/*
 * Maps an explore-shows response to a section keyed by type; null input gives null.
 */
package app.model

import com.lormeria.maxwell.feature.video.domain.network.ExploreShowsResponse

fun toVideoExploreShowSection(apiModel: ExploreShowsResponse?, type: String): VideoExploreShowSection? {
    return apiModel?.let { VideoExploreShowSection(type, it.title ?: "", it.shows) }
}
