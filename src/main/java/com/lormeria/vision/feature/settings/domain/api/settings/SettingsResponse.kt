/*
 * Settings payload that holds optional tab entries and a UrlResponse. @Keep stops shrinking tools
 * from removing or renaming these classes.
 */
package com.lormeria.vision.feature.settings.domain.api.settings

import androidx.annotation.Keep

@Keep
data class SettingsResponse(
	val tabs: List<TabResponse>? = emptyList(),
	val urls: UrlResponse? = null
) {
	@Keep
	data class TabResponse(
		val identifier: String? = null,
		val type: String? = null,
		val title: String? = null,
		val androidURL: String? = null,
		val image: String? = null
	) {
		/**
		 * This is true only for an exact, case-sensitive match, so a null type gives false.
		 */
		fun isNative(): Boolean {
			return type == "native"
		}
	}
}
