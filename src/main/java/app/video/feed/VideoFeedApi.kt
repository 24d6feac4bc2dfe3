/*
 * Retrofit endpoint for the video feed JSON. It returns the raw Response so callers can inspect
 * the HTTP status.
 */
package app.video.feed

import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import retrofit2.Response
import retrofit2.http.GET

interface VideoFeedApi {

    @GET("/v3/feeds/video.json")
    suspend fun fetchVideos(): Response<VideoResponse>

}
