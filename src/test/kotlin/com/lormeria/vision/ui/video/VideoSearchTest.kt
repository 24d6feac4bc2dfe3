/*
 * Opens video search from the Watch home's search bar, sets a keyword on the search view, and
 * leaves with the view's cancel button. The current fragment is checked after each step, with
 * Host.settle in between. shownView lays out the Compose root before it searches for these
 * platform views.
 */
package com.lormeria.vision.ui.video

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.faraday.search.SearchBarView
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.faraday.view.search.FaradaySearchView
import com.lormeria.vision.domain.VisionApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()

/** The home's search bar opens video search: a typed keyword finds its videos and shows; cancel returns home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class VideoSearchTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun aTypedKeywordFindsVideosAndCancelReturns() {
        val landing = openWatchTab()
        landing.shownView(SearchBarView::class.java).performClick()
        Host.settle(3)
        assertTrue(landing.currentFragment().javaClass.name, landing.currentFragment() is VideoSearchFragment)

        // The search view is looked up after navigation, within the search fragment's own view.
        val search = landing.shownView(FaradaySearchView::class.java)
        // The keyword is set straight on the view, without typing keys.
        search.setKeyword("Morning")
        Host.settle(3)
        val texts = landing.shownTexts()
        assertTrue(texts.toString(), "Morning Show: best bits" in texts)
        assertTrue(texts.toString(), "Morning Show on camera" in texts)
        // A video whose title lacks the keyword must not be listed.
        assertFalse(texts.toString(), "Carols by candlelight" in texts)

        // Cancel is the button with this ID inside the search view.
        search.findViewById<View>(R.id.faradaySearchBtnCancel).performClick()
        Host.settle(3)
        assertTrue(landing.currentFragment().javaClass.name, landing.currentFragment() is VideoHomeFragment)
    }
}
