/*
 * Describes one perspective item parsed by Gson. The contentID and headline keys map to id and
 * title, while the other keys must match the property names exactly.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayPerspectiveResponse(
    @SerializedName("contentID")
    val id: String? = null,
    val image: String? = null,
    val url: String? = null,
    val type: String? = null,
    @SerializedName("headline")
    val title: String? = null,
    val datetime: String? = null
)
