/*
 * Three test classes cover the started Today tab, each building a TodayHost before its test and
 * closing it after. The download test reads the Koin repositories that the landing refresh fills.
 * The rows test reads the Today view model's row models and looks up each expected label on
 * screen. The taps test taps cards and checks the navigation destination and its arguments, then
 * returns to Today each time so that the next card is looked up there.
 */
package com.lormeria.vision.feature.today.ui.today

import androidx.lifecycle.ViewModelProvider
import app.evvanor.TodayViewModel
import au.org.vision.R
import com.lormeria.vision.coreui.ui.audio.VideoActivity
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CategoryRepository
import repository.TheWordRepository
import unstructured.NewsRepository

/** The Today tab of the started app: its download, its rows and where their taps land. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TodayDownloadTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theLandingRefreshStoresTheTodayFeedAndEveryFeedItNames() = runBlocking {
        val koin = GlobalContext.get()
        // The named<TodayResponse>() qualifier picks the news repository bound for the Today feed.
        // Taking its first stored value with !! fails the test if nothing was stored.
        val stored = koin.get<NewsRepository<TodayResponse>>(named<TodayResponse>()).observe().first()!!
        assertEquals(listOf("Radio One", "Radio Two"), stored.listenList?.map { it.name })
        val words = koin.get<TheWordRepository>()
        // The two getWordOfTheDay variants are checked separately: the false one by the title of
        // its last item, the true one only for being non-empty.
        assertEquals("Word day 2", words.getWordOfTheDay(false).first()?.wordOfTheDayList?.last()?.title)
        assertTrue(words.getWordOfTheDay(true).first()?.wordOfTheDayList?.isNotEmpty() == true)
        val categories = koin.get<CategoryRepository>()
        // Nested runBlocking is fine here because it only waits for one flow value. The null-safe
        // mapping keeps null items as null headlines, and a missing entry gives null.
        fun headlines(key: String) = runBlocking { categories.getNews(key).first()?.news?.map { it?.headline } }
        assertEquals("Finding quiet in a loud season", headlines(categories.getPerspectiveKey())?.first())
        assertEquals("Bread for the journey", headlines(categories.getSoulFoodCategory())?.first())
        assertEquals("Community choir fills the town hall", headlines(categories.getNewsKey())?.first())
        assertTrue(headlines(categories.getScriptureKey())?.isNotEmpty() == true)
        // The faith list is compared whole, so both its order and its count of two are checked.
        assertEquals(listOf("Faith at work", "A letter from the chaplain"), headlines("faith"))
        assertEquals("Screen-free Saturdays", headlines("family")?.first())
    }
}

/**
 * Checks the Today destination, the exact sequence of row models in the Today view model, and that
 * each expected label is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TodayRowsTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theTodayTabShowsItsRowsInOrderFromTheStoredFeed() {
        assertEquals(R.id.fragmentToday, today.nav.currentDestination?.id)
        // ViewModelProvider on the Today fragment returns the view model already held in that
        // fragment's store, so these are the rows the screen renders. Comparing simple class names
        // means that renaming a model class breaks the test.
        val rows = ViewModelProvider(today.screen)[TodayViewModel::class.java].itemsLiveData.value!!.map { it.javaClass.simpleName }
        assertEquals(
            listOf(
                "AlertModel", "DynamicAdModel", "EvvaNorAdapter", "VideoLiveListCard", "SpacerEpoxyModel",
                "CarouselEpoxyModel", "CarouselEpoxyModel", "DynamicAdModel", "CarouselEpoxyModel", "CarouselEpoxyModel",
                "AudioNotificationCard", "CarouselEpoxyModel", "CarouselEpoxyModel", "DynamicAdModel",
            ),
            rows
        )
        // each row shows its served items: streams, live video, the two devotions, podcasts, news,
        // perspectives and categories; the alert of the sample is not visible
        listOf(
            "Radio One", "Radio Two", "Sunday service", "Word day 1", "180 day 1", "Morning Show: 14 December",
            "Community choir fills the town hall", "Finding quiet in a loud season", "Faith", "Family",
        ).forEach { today.shown(it) }
    }
}

/**
 * Each tap is followed by backToToday so that the next label is searched for on the Today screen
 * again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TodayTapsTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun eachTodayCardOpensItsDestination() {
        val nav = today.nav
        // tap climbs from the label to the nearest ancestor with a click listener, so this taps
        // the Family card rather than its text.
        today.tap(today.shown("Family"))
        assertEquals(R.id.fragmentJalveRo, nav.currentDestination?.id)
        assertEquals("family", nav.currentBackStackEntry?.arguments?.getString("categoryName"))
        today.backToToday()

        today.tap(today.shown("Volunteers rebuild a flood-hit playground"))
        assertEquals(R.id.fragmentWebView, nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/n2.html", nav.currentBackStackEntry?.arguments?.getString("url"))
        today.backToToday()

        today.tap(today.shown("Word day 1"))
        assertEquals(R.id.fragmentWebView, nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/word-1.html", nav.currentBackStackEntry?.arguments?.getString("url"))
        today.backToToday()

        // seeAll finds the carousel that shows "180 day 1" and taps the first Button inside it.
        today.tap(today.seeAll("180 day 1"))
        assertEquals(R.id.fragmentTheWord, nav.currentDestination?.id)
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("isVision180"))
        today.backToToday()

        today.tap(today.shown("Sunday service"))
        // The live video card starts an activity rather than navigating, so the shadow's next
        // started intent is checked. Its extras are scanned for the stream URL under any key.
        val video = shadowOf(today.landing).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        assertTrue(video.extras!!.keySet().any { video.extras!!.get(it) == "http://127.0.0.1:8080/media/live.m3u8" })
    }
}
