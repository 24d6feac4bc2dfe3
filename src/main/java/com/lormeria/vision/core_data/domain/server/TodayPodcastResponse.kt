package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import xn.c_2

/**
 * Both ids are Longs and, like every field, default to null.
 */
@Keep
data class TodayPodcastResponse(
    @c_2("mediaID")
    val episodeId: Long? = null,
    @c_2("podcastID")
    val showId: Long? = null,
    val title: String? = null,
    val image: String? = null,
    val length: Long? = null,
    val url: String? = null,
    val datetime: String? = null
)
