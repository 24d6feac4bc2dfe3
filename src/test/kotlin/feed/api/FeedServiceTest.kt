package feed.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.interceptors.UserAgentInterceptor
import au.org.vision.R
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.FeedServer
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * The today and news feeds fetched through the app's FeedService, built as app.di2.AppModules
 * builds it (user agent, timeouts, Gson, base URL serverStaticUrl), from FeedServer serving
 * stubs/data on the port that serverStaticUrl names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedServiceTest {
    private lateinit var server: FeedServer
    private lateinit var feedService: FeedService

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val baseUrl = context.getString(R.string.serverStaticUrl)
        server = FeedServer(Path.of("stubs", "data"), java.net.URI(baseUrl).port)
        val timeout = context.resources.getInteger(R.integer.okhttpTimeoutSeconds).toLong()
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(context.getString(R.string.userAgent)))
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
        feedService = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(FeedService::class.java)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun todayAndItsCategoryFeedsAreReadFromTheServer() = runBlocking {
        val today = feedService.fetchToday().body()!!
        assertEquals(listOf("Radio One", "Radio Two"), today.listenList?.map { it.name })
        assertEquals("http://127.0.0.1:8080/nowplaying/radio-one.xspf", today.listenList?.first()?.nowPlayingURL)
        assertEquals(listOf("Romans 12:2"), today.devotionals?.wordOfTheDay180List?.map { it.scripture })

        val faith = feedService.fetchFeedByCategory(today.categoryList!!.first().feedName!!).body()!!
        assertEquals(listOf("Faith at work", "A letter from the chaplain"), faith.news?.map { it.headline })
        assertEquals(true, feedService.fetchNews().body()?.news?.last()?.isVideo)
        assertEquals(404, feedService.fetchFeedByCategory("missing").code())
    }
}
