/*
 * Retrofit interface for the now-playing feed; the suspend call returns the raw Response, so
 * callers check the HTTP status themselves.
 */
package app.playback

import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import retrofit2.Response
import retrofit2.http.GET

interface NowPlayingApi{

    @GET("/v1/feeds/now-playing.json")
    suspend fun fetchNowPlaying(): Response<NowPlayingResponse>
}
