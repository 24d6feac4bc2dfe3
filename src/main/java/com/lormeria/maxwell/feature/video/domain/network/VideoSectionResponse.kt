/*
 * Gson-parsed section with an optional title and a list of strings under "videos"; missing keys
 * stay null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoSectionResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("videos")
    val videos: List<String>? = null
)
