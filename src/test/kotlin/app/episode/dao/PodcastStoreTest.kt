/*
 * Runs the podcast DAOs against an in-memory Room database to check the queries the podcast
 * screens use: recent episodes of followed shows, unsubscribing, keeping a downloaded file's path
 * across a refresh, joining saved listen state onto episode rows, show search and section lookup
 * with a fallback region. Each test gets a new database from the field initialisers and closes it
 * in close(). The helpers fill only the columns a test looks at and fix the rest.
 */
package app.episode.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcast.EpisodeListenState
import podcast.ShowEpisode
import podcast.ShowProfile
import podcast.ShowSection
import podcast.Subscription

/** The podcast database's queries that the podcast screens rest on, on a real (in-memory) Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastStoreTest {
    /**
     * allowMainThreadQueries lets the DAO calls that do not suspend run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastsV2Database::class.java)
        .allowMainThreadQueries().build()
    private val episodes = db.chapterDao()
    private val subscriptions = db.queueDao()

    @After
    fun close() = db.close()

    /**
     * The seconds argument is the value the episode lists order by, highest first, and eligible
     * decides whether an episode may appear among the recent episodes.
     */
    private fun episode(id: Long, showId: Long, seconds: Long, eligible: Boolean = true, offlineUrl: String? = null) =
        ShowEpisode(id, showId, "http://127.0.0.1:8080/media/e$id.mp3", offlineUrl, "Episode $id", null, "Show $showId", 600, seconds, eligible, false)

    private fun profile(id: Long, title: String, description: String) =
        ShowProfile(id, id, title, "", description, null, null, null, null, null, "show-$id")

    @Test
    fun myEpisodesAreTheEligibleEpisodesOfFollowedShowsNewestFirst() = runBlocking {
        // Worked case: only show 11 is followed, episode 4 belongs to show 12 and episode 3 is not
        // eligible, so episodes 2 (300) and 1 (100) remain, higher value first; a limit of 1 keeps
        // only episode 2.
        episodes.insertEpisodes(listOf(episode(1, 11, 100), episode(2, 11, 300), episode(3, 11, 200, eligible = false), episode(4, 12, 400)))
        subscriptions.subscribeToShow(11, "show-11")
        assertEquals(listOf(2L, 1L), subscriptions.getRecentEpisodes(10).first().map { it.episode.episodeId })
        assertEquals(listOf(2L), subscriptions.getRecentEpisodes(1).first().map { it.episode.episodeId })
    }

    @Test
    fun unsubscribingRemovesTheShowsSubscription() = runBlocking {
        subscriptions.insertSubscription(Subscription(11, "show-11", 5))
        subscriptions.insertSubscription(Subscription(12, "show-12", 5))
        // Unsubscribing by show id removes only that show's row; getSubscription then emits null
        // for it.
        subscriptions.unsubscribeFromShow(11)
        assertNull(subscriptions.getSubscription(11).first())
        assertEquals(listOf(12L), subscriptions.getAllSubscriptions().first().map { it.showId })
    }

    @Test
    fun aRefreshKeepsTheOfflinePathOfADownloadedEpisodeAndDeletingDownloadsClearsIt() = runBlocking {
        episodes.insertEpisodes(listOf(episode(1, 11, 100)))
        episodes.updateLocalFilePath("/files/podcasts/1.mp3", 1)
        // The second insert of the same episode carries a null offlineUrl, yet the test expects
        // the path stored by updateLocalFilePath to survive it.
        episodes.insertEpisodes(listOf(episode(1, 11, 100)))
        assertEquals("/files/podcasts/1.mp3", episodes.getEpisode(1)?.offlineUrl)
        episodes.clearEpisodes()
        // The safe call means this also passes if clearEpisodes removed the row itself rather than
        // only its path.
        assertNull(episodes.getEpisode(1)?.offlineUrl)
    }

    @Test
    fun anEpisodesRowCarriesItsSavedListenState() = runBlocking {
        episodes.insertEpisodes(listOf(episode(1, 11, 100), episode(2, 11, 200)))
        // State is keyed by episode id 1 with progress 42 000 ms; episode 2 gets no saved state.
        subscriptions.updateListenState(EpisodeListenState(1, 42_000, 7))
        assertEquals(EpisodeListenState(1, 42_000, 7), subscriptions.getListenState(1))
        val rows = subscriptions.getEpisodesForShow(11).first()
        assertEquals(listOf(2L, 1L), rows.map { it.episode.episodeId })
        // The joined state is nullable: episode 2 has no saved row, so its progress reads null
        // while episode 1 reads 42 000, and the rows are ordered 200 before 100.
        assertEquals(listOf(null, 42_000L), rows.map { it.state?.progressMs })
    }

    @Test
    fun showSearchMatchesTitleSubtitleOrDescription() = runBlocking {
        db.flagDao().insertProfiles(listOf(
            profile(11, "Morning Show", "News and music"), profile(12, "Talking Faith", "Conversations about faith"),
            profile(13, "Evening Prayer", "The morning's readings again"),
        ))
        // Matching ignores case: faith hits show 12's title and description, music only show 11's
        // description, and morning hits show 13's description and show 11's title.
        assertEquals(listOf(12L), db.flagDao().searchShow("faith").first().map { it.showId })
        assertEquals(listOf(11L), db.flagDao().searchShow("music").first().map { it.showId })
        // description matches come before title matches
        assertEquals(listOf(13L, 11L), db.flagDao().searchShow("morning").first().map { it.showId })
    }

    @Test
    fun sectionsOfARegionWithoutAnyFallBackToTheFallbackRegion() = runBlocking {
        // Only the primary region has sections, so asking for vic with primary as the fallback
        // returns primary's; the id primary_Latest sorts before primary_Popular, hence Latest
        // comes first.
        db.downloadDao().insertSections(listOf(
            ShowSection("primary_Popular", "primary", "Popular", listOf(11L, 12L)),
            ShowSection("primary_Latest", "primary", "Latest", listOf(13L)),
        ))
        // in the order of their section ids
        assertEquals(listOf("Latest", "Popular"), db.downloadDao().getShowByRegionCodeWithFallback("vic", "primary").first().map { it.title })
    }
}
