/*
 * Request body with one optional image string, written to JSON under the key "image".
 */
package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageRequest(
    @field:SerializedName("image")
    val image: String? = null
)
