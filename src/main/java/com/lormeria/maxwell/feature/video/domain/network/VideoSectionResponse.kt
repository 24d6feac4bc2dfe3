package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Both fields default to null, not empty; check before iterating.
 */
@Keep
data class VideoSectionResponse(
    @c_2("title")
    val title: String? = null,
    @c_2("videos")
    val videos: List<String>? = null
)
