package com.lormeria.vision.ui.listen

import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import app.episode.dao.ShowSectionDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The podcast store at the start: the landing screen's resume refresh stores the served feed, and
 * without a server the first run's database holds the bundled listen.json. One case per class (the
 * app starts Koin once per process).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastFeedRefreshTest {
    @Test
    fun theResumeRefreshStoresTheServedShowsEpisodesCategoriesAndSections() = runBlocking {
        PodcastApp.start().use { app ->
            // show 13 is only in the served feed, not in the bundled one
            assertEquals(listOf(11L, 12L, 13L), app.koin<ShowProfileDao>().getProfiles().first().map { it.showId })
            val episode = app.koin<ShowEpisodeDao>().getEpisode(1301)!!
            assertEquals(13L, episode.showId)
            assertEquals("Evening Prayer", episode.showName)
            assertEquals(600L, episode.durationSeconds)
            assertEquals(listOf("Faith", "Radio"), app.koin<ShowCategoryDao>().getCategories().first().map { it.title })
            val sections = app.koin<ShowSectionDao>().getShowByRegionCodeWithFallback("vic", "primary").first()
            assertEquals(listOf("Local favourites"), sections.map { it.title })
            assertEquals(listOf(12L, 11L), sections.single().getShowIds())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PodcastPrepopulationTest {
    @Test
    fun withoutAServerTheFirstRunStoresTheBundledShows() = runBlocking {
        PodcastApp.start(withServers = false).use { app ->
            assertEquals(listOf(11L, 12L), app.koin<ShowProfileDao>().getProfiles().first().map { it.showId })
            assertEquals("Talking Faith: Advent", app.koin<ShowEpisodeDao>().getEpisode(1201)?.title)
            assertNull(app.koin<ShowEpisodeDao>().getEpisode(1301))
        }
    }
}
