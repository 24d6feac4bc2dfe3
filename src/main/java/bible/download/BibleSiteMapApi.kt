/*
 * Retrofit endpoint that fetches the bible site map as JSON.
 */
package bible.download

import com.lormeria.vision.feature.bible.data.server.BibleResponse
import retrofit2.Response
import retrofit2.http.GET

interface BibleSiteMapApi {
    @GET("/static/bible/sitemap.json")
    suspend fun fetchSiteMap(): Response<BibleResponse>
}
