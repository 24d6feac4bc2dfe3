/*
 * Holds the optional donate link carried in SettingsResponse.urls.
 */
package com.lormeria.vision.feature.settings.domain.api.settings

import androidx.annotation.Keep

@Keep
data class UrlResponse(
	val donate: String? = null
)
