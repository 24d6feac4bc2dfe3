package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import xn.c_2

/**
 * Every field defaults to null; datetime stays a raw String.
 */
@Keep
data class TodayPerspectiveResponse(
    @c_2("contentID")
    val id: String? = null,
    val image: String? = null,
    val url: String? = null,
    val type: String? = null,
    @c_2("headline")
    val title: String? = null,
    val datetime: String? = null
)
