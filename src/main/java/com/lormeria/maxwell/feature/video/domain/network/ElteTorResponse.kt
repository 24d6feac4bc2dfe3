package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Kept from code shrinking so its members survive by name. Every field defaults to null, so an
 * absent value reads as null.
 */
@Keep
data class ElteTorResponse(
        @c_2("id")
        val id: Long? = null,
        @c_2("title")
        val title: String? = null,
        @c_2("subtitle")
        val subtitle: String? = null,
        @c_2("description")
        val description: String? = null,
        @c_2("heroImage")
        val heroImageUrl: String? = null,
        @c_2("backgroundImage")
        val backgroundImageUrl: String? = null,
        @c_2("onAirTime")
        val onAirTime: OnAirTime? = null,
        @c_2("image")
        val imageUrl: String? = null
) {
    /**
     * Start, end and days stay raw strings. Nothing here parses or checks them, and any of them
     * may be null.
     */
    @Keep
    data class OnAirTime(
            @c_2("start")
            val start: String? = null,
            @c_2("end")
            val end: String? = null,
            @c_2("days")
            val days: String? = null
    )
}
