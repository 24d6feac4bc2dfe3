package com.lormeria.vision.ui.today.theword

import au.org.vision.R
import com.lormeria.vision.feature.today.ui.today.TodayHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The Word list from the Today word-of-the-day see-all: the stored word feed, an item opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TheWordTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theWordOfTheDaySeeAllListsTheWordFeedAndAnItemOpensItsPage() {
        today.tap(today.seeAll("Word day 1"))
        assertEquals(R.id.fragmentTheWord, today.nav.currentDestination?.id)
        val root = today.screen.requireView()
        // the list is the stored word feed (two words), not the one of the Today feed
        today.shown("Word day 1", root)
        today.tap(today.shown("Word day 2", root))
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/word-2.html", today.nav.currentBackStackEntry?.arguments?.getString("url"))
    }
}

/** A Today topic card of the word-of-the-day type (on a copy of stubs/data that has one) opens The Word on its feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TheWordTopicTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var today: TodayHost
    @Before fun start() {
        val data = folder.newFolder("data")
        File("stubs/data").copyRecursively(data)
        val feed = File(data, "v2/feeds/today.json")
        feed.writeText(feed.readText().replace("\"topics\": [", "\"topics\": [{\"id\": \"wotd\", \"feedName\": \"wotd\", \"title\": \"Daily Word\", " +
            "\"image\": \"http://127.0.0.1:8080/images/blue.png\", \"topic\": \"wotd\", \"type\": \"wotd\"}, "))
        today = TodayHost(data.toPath())
    }
    @After fun close() = today.close()

    @Test
    fun aWordOfTheDayTopicCardListsThatFeed() {
        today.tap(today.shown("Daily Word"))
        assertEquals(R.id.fragmentTheWord, today.nav.currentDestination?.id)
        val root = today.screen.requireView()
        today.shown("Word day 1", root)
        today.shown("Word day 2", root)
    }
}
