package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Both fields default to null, so check before use.
 */
@Keep
data class ExploreShowsResponse(
    @c_2("title") val title: String? = null,
    @c_2("shows") val shows: List<Long>? = null
)
