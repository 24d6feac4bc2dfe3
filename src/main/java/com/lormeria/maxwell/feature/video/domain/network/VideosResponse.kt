/*
 * Describes one video entry as Gson reads it from JSON, mapping key names onto different property
 * names, as length to durationSeconds and datetime to broadcastTime; every property is nullable
 * with a null default, so absent keys come through as null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The broadcastTime and featuredLabelColor values are kept as raw strings; nothing here parses
 * them.
 */
@Keep
data class VideosResponse(
        @SerializedName("mediaID")
        val mediaId: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("showID")
        val showId: Long? = null,
        @SerializedName("url")
        val mediaUrl: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("length")
        val durationSeconds: Long? = null,
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("preRollAdUrl")
        val preRollAdUrl: String? = null,
        @SerializedName("datetime")
        val broadcastTime: String? = null,
        @SerializedName("featuredColor")
        val featuredLabelColor: String? = null
)
