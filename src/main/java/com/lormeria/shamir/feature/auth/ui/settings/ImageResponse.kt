/*
 * Holds one optional image string, null by default, with no explicit serialized name.
 */
package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep

@Keep
data class ImageResponse(
    val image: String? = null
)
