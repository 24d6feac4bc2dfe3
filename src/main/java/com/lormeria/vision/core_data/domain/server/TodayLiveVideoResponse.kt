/*
 * Describes one live video item that Gson maps from JSON. Each SerializedName fixes that
 * property's JSON key, so renaming a Kotlin property leaves the parsed keys unchanged.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson creates by
 * reflection.
 */
@Keep
data class TodayLiveVideoResponse (
    @SerializedName("contentID")
    val id: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("image")
    val imgUrl: String? = null,
    @SerializedName("start")
    val start: Long? = null,
    @SerializedName("end")
    val end: Long? = null
)
