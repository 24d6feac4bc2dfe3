package app.settings

import com.lormeria.vision.feature.settings.domain.api.settings.SettingsResponse
import uv.s_2
import wv.f_2

/**
 * Returns the settings feed, with its body as a SettingsResponse.
 */
interface SettingsApi {
    @f_2("/v1/feeds/settings.json")
    suspend fun fetchSettings() : s_2<SettingsResponse>
}
