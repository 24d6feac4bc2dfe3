/*
 * Describes one podcast episode parsed by Gson. The mediaID and podcastID keys become numeric
 * episodeId and showId, and any absent key leaves its property null.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayPodcastResponse(
    @SerializedName("mediaID")
    val episodeId: Long? = null,
    @SerializedName("podcastID")
    val showId: Long? = null,
    val title: String? = null,
    val image: String? = null,
    val length: Long? = null,
    val url: String? = null,
    val datetime: String? = null
)
