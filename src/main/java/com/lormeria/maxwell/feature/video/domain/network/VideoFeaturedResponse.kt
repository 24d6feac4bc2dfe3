/*
 * Gson-parsed featured entry whose JSON keys are mapped by SerializedName, so "mediaID", "showID",
 * "featuredColor", "url" and "image" land in differently named properties. @Keep stops code
 * shrinking from removing or renaming the class that reflection needs, and every field is nullable
 * with a null default, so an absent key leaves null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoFeaturedResponse(
    @SerializedName("mediaID") val mediaId: String? = null,
    @SerializedName("showID") val showId: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("featuredLabel") val featuredLabel: String? = null,
    @SerializedName("featuredColor") val featuredLabelColor: String? = null,
    @SerializedName("url") val mediaUrl: String? = null,
    @SerializedName("image") val imageUrl: String? = null,
    @SerializedName("preRollAdUrl") val preRollAdUrl: String? = null,
    @SerializedName("start") val start: Long? = null,
    @SerializedName("end") val end: Long? = null
)
