package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Every field defaults to null. Some annotation keys differ from property names, such as
 * "featuredColor" for featuredLabelColor.
 */
@Keep
data class VideoFeaturedResponse(
    @c_2("mediaID") val mediaId: String? = null,
    @c_2("showID") val showId: Long? = null,
    @c_2("title") val title: String? = null,
    @c_2("subtitle") val subtitle: String? = null,
    @c_2("type") val type: String? = null,
    @c_2("featuredLabel") val featuredLabel: String? = null,
    @c_2("featuredColor") val featuredLabelColor: String? = null,
    @c_2("url") val mediaUrl: String? = null,
    @c_2("image") val imageUrl: String? = null,
    @c_2("preRollAdUrl") val preRollAdUrl: String? = null,
    @c_2("start") val start: Long? = null,
    @c_2("end") val end: Long? = null
)
