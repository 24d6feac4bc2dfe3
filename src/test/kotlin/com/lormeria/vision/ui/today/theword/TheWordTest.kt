package com.lormeria.vision.ui.today.theword

import au.org.vision.R
import com.lormeria.vision.feature.today.ui.today.TodayHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
