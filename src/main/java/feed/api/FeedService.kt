/*
 * Declares the Retrofit GET endpoints for the app's content feeds. Each call suspends and returns
 * the raw Response, so callers check the status and body themselves. Most feeds decode to
 * NewsResponse; the word-of-the-day and today feeds use their own types.
 */
package feed.api

import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayWrapperResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FeedService {

    @GET("/v1/feeds/wotd.json")
    suspend fun fetchWordOfTheDay(): Response<WordOfTheDayWrapperResponse>

    @GET("/v1/feeds/perspectives.json")
    suspend fun fetchPerspectives(): Response<NewsResponse>

    @GET("v1/feeds/news.json")
    suspend fun fetchNews(): Response<NewsResponse>

    @GET("/v1/feeds/180wotd.json")
    suspend fun fetch180WordOfTheDay(): Response<WordOfTheDayWrapperResponse>

    @GET("/v1/feeds/soulfood.json")
    suspend fun fetchSoulFood(): Response<NewsResponse>

    @GET("/v2/feeds/today.json")
    suspend fun fetchToday(): Response<TodayResponse>

    /**
     * categoryPath fills the path segment, so "sport" requests /v1/feeds/sport.json. Retrofit
     * URL-encodes the value by default.
     */
    @GET("/v1/feeds/{categoryPath}.json")
    suspend fun fetchFeedByCategory(@Path("categoryPath") categoryPath: String): Response<NewsResponse>

    @GET("/v1/feeds/scriptureMemorisation.json")
    suspend fun fetchScriptureMemorisation(): Response<NewsResponse>
}
