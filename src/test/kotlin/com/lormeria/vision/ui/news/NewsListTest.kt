/*
 * Opens the news list from the Today screen and checks it at three levels: the feed stored in the
 * news repository, the rows the list view model builds from it, and the views shown. A fresh
 * TodayHost is built before the test and closed after it. The card's time is compared with
 * RelativeTimeFormatter output, and tapping a story must navigate to the web view with that
 * article's URL.
 */
package com.lormeria.vision.ui.news

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.news.list.NewsListItem
import app.news.list.NewsListViewModel
import app.time.RelativeTimeFormatter
import au.org.vision.R
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.feature.today.ui.today.TodayHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unstructured.NewsRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class NewsListTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theNewsScreenDownloadsTheFeedShowsHeroCardsAndAdAndOpensAnArticle() = runBlocking {
        today.tap(today.seeAll("Community choir fills the town hall"), 6)
        assertEquals(R.id.fragmentNews, today.nav.currentDestination?.id)
        // The stored feed is read from the repository bound under the name BEAN_NEWS_REPOSITORY;
        // the null-safe size makes a missing feed fail the count instead of throwing.
        val stored = GlobalContext.get().get<NewsRepository<NewsResponse>>(named("BEAN_NEWS_REPOSITORY")).observe().first()
        assertEquals(4, stored?.news?.size)

        // Four stories give five rows: the first becomes the hero, the next two plain rows, then
        // the ad row, then the fourth story.
        val rows = ViewModelProvider(today.screen)[NewsListViewModel::class.java].items.value!!
        assertEquals(
            listOf(NewsListItem.NewsHeroModel::class, NewsListItem.NewsModel::class, NewsListItem.NewsModel::class, NewsListItem.Ad::class, NewsListItem.NewsModel::class),
            rows.map { it::class }
        )
        val root = today.screen.requireView()
        today.shown("Community choir fills the town hall", root)
        today.shown("Community", root)
        var card = today.shown("Volunteers rebuild a flood-hit playground", root)
        // Climbs from the title to the first ancestor holding an R.id.time view, that is the
        // story's card.
        while (card.findViewById<TextView>(R.id.time) == null) card = card.parent as View
        val timeView = card.findViewById<TextView>(R.id.time)
        // The expected text comes from the same formatter over the feed's timestamp, so the check
        // holds whatever the current time is.
        assertEquals(RelativeTimeFormatter().formatString("2026-12-13T21:30:00Z"), timeView.text.toString())

        today.tap(today.shown("Volunteers rebuild a flood-hit playground", root))
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/n2.html", today.nav.currentBackStackEntry?.arguments?.getString("url"))
    }
}
