/*
 * Retrofit interface that fetches the settings feed with a suspending GET.
 */
package app.settings

import com.lormeria.vision.feature.settings.domain.api.settings.SettingsResponse
import retrofit2.Response
import retrofit2.http.GET

interface SettingsApi {
    @GET("/v1/feeds/settings.json")
    suspend fun fetchSettings() : Response<SettingsResponse>
}
