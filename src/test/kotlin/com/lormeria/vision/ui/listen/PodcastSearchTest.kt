package com.lormeria.vision.ui.listen

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.faraday.search.SearchBarView
import au.org.vision.R
import com.lormeria.faraday.view.search.FaradaySearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections

/** The listen home's search bar (the plain bar, not the search screen's own). */
private fun PodcastApp.homeSearchBar(): SearchBarView =
    root.allViews().filterIsInstance<SearchBarView>().first { it !is FaradaySearchView }

private fun PodcastApp.searchView(): FaradaySearchView = root.allViews().filterIsInstance<FaradaySearchView>().first()

/**
 * Typed search from the listen home: the keyword's shows are shown by title in the shows carousel
 * and its episodes below it, and the shows' see-all opens the show list of that keyword.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastTypedSearchTest {
    @Test
    fun aTypedKeywordShowsTheMatchingShowsByTitleAndItsEpisodes() {
        PodcastApp.start().use { app ->
            app.openPodcastsTab()
            app.homeSearchBar().allViews().filterIsInstance<EditText>().first().performClick()
            app.settle()
            assertEquals(R.id.fragmentPodcastV2Search, app.destination)

            app.searchView().setKeyword("Faith")
            app.settle()
            val texts = app.root.texts()
            assertTrue(texts.toString(), "Talking Faith" in texts && texts.any { "Talking Faith: Advent" in it })
            assertFalse(texts.toString(), texts.any { "Morning Show" in it })
            // the episode row shows its length (2400 s) in its duration view
            assertTrue(app.root.allViews().any { it.id == R.id.duration && (it as? TextView)?.text?.toString() == "40:00" })

            clickTextNear(app.root, "Talking Faith", "See all")
            app.settle()
            assertEquals(R.id.fragmentPodcastV2ShowList, app.destination)
            val listed = app.root.texts()
            assertTrue(listed.toString(), "Talking Faith" in listed)
            assertFalse(listed.toString(), "Morning Show" in listed || "Evening Prayer" in listed)
        }
    }
}

/** The search screen is tracked by its name when it opens, as the other screens are, with a search event. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastSearchTrackingTest {
    @Test
    fun openingTheSearchScreenTracksItAndASearch() {
        // the analytics service is not reached from here: its tracker records the events
        val events = Collections.synchronizedList(mutableListOf<String>())
        loadKoinModules(module {
            factory<AnalyticsTracker> {
                object : AnalyticsTracker {
                    override fun logScreenView(activity: Activity, screenName: String) { events.add("screen $screenName") }
                    override fun logEvent(eventName: String, params: Bundle?) { events.add(eventName) }
                }
            }
        })
        PodcastApp.start().use { app ->
            app.openPodcastsTab()
            app.homeSearchBar().allViews().filterIsInstance<EditText>().first().performClick()
            app.settle()
            assertEquals(R.id.fragmentPodcastV2Search, app.destination)
            assertEquals(listOf("screen PodcastV2SearchFragment", "Video_Search"), events.filter { "Search" in it })
        }
    }
}

/**
 * Voice search: the home's voice button opens the search screen for speech, and the recognised
 * keyword that comes back to the landing screen (a search intent) is searched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastVoiceSearchTest {
    @Test
    fun aSpokenKeywordIsSearched() {
        PodcastApp.start().use { app ->
            app.openPodcastsTab()
            val voiceButton = app.homeSearchBar().allViews().first { it.id == R.id.bardeenSearchVoice }
            voiceButton.performClick()
            app.settle()
            assertEquals(R.id.fragmentPodcastV2Search, app.destination)

            app.landing.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Evening"))
            app.settle()
            assertEquals("Evening", app.searchView().keyword.toString())
            val texts = app.root.texts()
            assertTrue(texts.toString(), texts.any { "Evening Prayer: Peace" in it })
        }
    }
}
