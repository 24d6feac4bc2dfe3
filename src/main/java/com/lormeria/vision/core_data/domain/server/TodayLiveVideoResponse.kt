package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import xn.c_2

/**
 * Every field defaults to null, so callers must handle a missing start or end.
 */
@Keep
data class TodayLiveVideoResponse (
    @c_2("contentID")
    val id: String? = null,
    @c_2("headline")
    val headline: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("url")
    val url: String? = null,
    @c_2("image")
    val imgUrl: String? = null,
    @c_2("start")
    val start: Long? = null,
    @c_2("end")
    val end: Long? = null
)
