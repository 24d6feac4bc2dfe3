package feed.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import au.org.vision.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.FeedServer
import java.nio.file.Path

/**
 * The today and news feeds fetched through the app's own FeedService (its Retrofit client from the
 * Koin modules the app starts with: user agent, timeouts, Gson, base URL serverStaticUrl), from
 * FeedServer serving stubs/data on the port that serverStaticUrl names.
 */
@RunWith(RobolectricTestRunner::class)
class FeedServiceTest {
    private lateinit var server: FeedServer
    private lateinit var feedService: FeedService

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val baseUrl = context.getString(R.string.serverStaticUrl)
        server = FeedServer(Path.of("stubs", "data"), java.net.URI(baseUrl).port)
        feedService = GlobalContext.get().get()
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
