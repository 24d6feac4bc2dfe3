/*
 * Retrofit interface whose suspend call fetches the podcast feed JSON and returns the whole HTTP
 * response.
 */
package app.podcast5

import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2Response
import retrofit2.Response
import retrofit2.http.GET

interface PodcastApi {

    @GET("/v2/feeds/podcasts.json")
    suspend fun fetchPodcasts(): Response<PodcastV2Response>
}
