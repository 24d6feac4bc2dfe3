/*
 * Gson model of a server alert. @Keep preserves it through code shrinking, and SerializedName maps
 * the JSON keys onto the renamed properties.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlertResponse(
    @SerializedName("visible") val isVisible: Boolean? = false,
    val title: String? = null,
    @SerializedName("description") val subtitle: String? = null,
    @SerializedName("clickThruUrl") val webViewUrl: String? = null,
    @SerializedName("clickThruButtonText") val ctaTitle: String? = null,
)
