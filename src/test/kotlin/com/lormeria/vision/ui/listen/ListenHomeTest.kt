package com.lormeria.vision.ui.listen

import au.org.vision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Podcasts tab of the started app: the listen home shows the stored sections, a category
 * opens the list of its shows, and a show card opens the show's profile (its header).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ListenHomeTest {
    @Test
    fun aCategoryListsItsShowsAndAShowCardOpensTheShowProfile() {
        PodcastApp.start().use { app ->
            app.openPodcastsTab()
            assertEquals(R.id.fragmentListen, app.destination)
            assertTrue(app.root.texts().toString(), "Local favourites" in app.root.texts())

            clickText(app.root, "Faith")
            app.settle()
            assertEquals(R.id.fragmentPodcastV2ShowList, app.destination)
            val listed = app.root.texts()
            assertTrue(listed.toString(), "Talking Faith" in listed && "Morning Show" !in listed)
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.settle()

            // the show's card in the "Local favourites" carousel (not the featured episode)
            clickTextNear(app.root, "Local favourites", "Talking Faith")
            app.settle()
            assertEquals(R.id.fragmentPodcastV2ShowProfile, app.destination)
            val texts = app.root.texts()
            assertTrue(texts.toString(), "Sundays" in texts && "Conversations about faith and life." in texts)
        }
    }
}
