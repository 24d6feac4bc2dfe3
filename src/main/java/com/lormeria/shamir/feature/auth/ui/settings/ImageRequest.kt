package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep
import xn.c_2

@Keep
data class ImageRequest(
    @field:c_2("image")
    val image: String? = null
)
