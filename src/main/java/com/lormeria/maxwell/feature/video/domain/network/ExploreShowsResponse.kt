/*
 * Gson-parsed block with an optional title and a list of Long values under "shows"; missing keys
 * stay null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreShowsResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("shows") val shows: List<Long>? = null
)
