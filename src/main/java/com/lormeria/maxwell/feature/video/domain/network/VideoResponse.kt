package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Defaults are empty collections, but the types stay nullable, so callers still need null checks.
 */
@Keep
data class VideoResponse(
    @c_2("featured") val featured: Map<String, List<VideoFeaturedResponse>>? = emptyMap(),
    @c_2("shows") val shows: List<ElteTorResponse>? = emptyList(),
    @c_2("videos") val videos: List<VideosResponse>? = emptyList(),
    @c_2("radioShows") val radioShows: ExploreShowsResponse? = null,
    @c_2("tvShows") val tvShows: ExploreShowsResponse? = null,
    @c_2("sections") val sections: Map<String, List<VideoSectionResponse>>? = emptyMap(),
    @c_2("topVideos") val topVideos: Map<String, List<String>>? = emptyMap()
)
