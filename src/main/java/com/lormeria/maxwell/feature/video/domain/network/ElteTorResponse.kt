/*
 * Describes one show as Gson reads it from JSON; @SerializedName ties each key to a property that
 * may be named differently, as heroImage to heroImageUrl, and every property is nullable, so
 * absent keys come through as null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ElteTorResponse(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("heroImage")
        val heroImageUrl: String? = null,
        @SerializedName("backgroundImage")
        val backgroundImageUrl: String? = null,
        @SerializedName("onAirTime")
        val onAirTime: OnAirTime? = null,
        @SerializedName("image")
        val imageUrl: String? = null
) {
    /**
     * The start, end and days values stay raw strings; nothing here parses them.
     */
    @Keep
    data class OnAirTime(
            @SerializedName("start")
            val start: String? = null,
            @SerializedName("end")
            val end: String? = null,
            @SerializedName("days")
            val days: String? = null
    )
}
