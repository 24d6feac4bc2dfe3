/*
 * Top-level Gson response that groups featured entries, sections and topVideos under string keys,
 * with lists of shows and videos and two explore blocks. Collection defaults are empty, yet the
 * types stay nullable because a JSON null still overwrites them.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoResponse(
    @SerializedName("featured") val featured: Map<String, List<VideoFeaturedResponse>>? = emptyMap(),
    @SerializedName("shows") val shows: List<ElteTorResponse>? = emptyList(),
    @SerializedName("videos") val videos: List<VideosResponse>? = emptyList(),
    @SerializedName("radioShows") val radioShows: ExploreShowsResponse? = null,
    @SerializedName("tvShows") val tvShows: ExploreShowsResponse? = null,
    @SerializedName("sections") val sections: Map<String, List<VideoSectionResponse>>? = emptyMap(),
    @SerializedName("topVideos") val topVideos: Map<String, List<String>>? = emptyMap()
)
