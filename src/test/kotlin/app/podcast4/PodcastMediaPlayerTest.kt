/*
 * Checks where the podcast player starts an episode after a listen position has been saved for it.
 * Each case saves a progress value through a Room queue DAO, which is kept in an in-memory
 * database. It then hands the episode's notification data to a PodcastMediaPlayer that is built on
 * that same DAO. A fake player bridge records whatever data the media player passes on, so the
 * test can read the start position it chose.
 */
package app.podcast4

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.player.control.FourierPlayerBridge
import app.podcast.profile.toNotificationItem
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2Database
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcast.EpisodeListenState
import podcast.ShowEpisode

/** Resuming an episode: the podcast player starts it where its saved listen position left off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastMediaPlayerTest {
    /**
     * The in-memory database is new for each test instance and is closed in close(). Main-thread
     * queries are allowed because the DAO calls run inside runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastsV2Database::class.java)
        .allowMainThreadQueries().build()

    /**
     * This is a bridge that does nothing except keep the last notification data it is given. Its
     * state is always Stop and it always reports position 0, so the start position it receives
     * comes only from the saved listen state.
     */
    private class Player : FourierPlayerBridge {
        var played: AudioNotificationData? = null
        override val playerState: FourierPlayerState.PlayerState get() = FourierPlayerState.PlayerState.Stop
        override fun pause(reason: String) = Unit
        override fun stop() = Unit
        override fun initialize(reason: String) = Unit
        override suspend fun getCurrentPosition(): Long = 0L
        override suspend fun updateNotificationData(audioNotificationData: AudioNotificationData) {
            played = audioNotificationData
        }
    }

    /**
     * The resume cases depend on the fixed values here. The first argument, 1, is the id that the
     * saved listen state refers to.
     */
    private val episode = ShowEpisode(1, 11, "http://127.0.0.1:8080/media/e1.mp3", null, "Episode", null, "Show", 600, 100, true, false)

    /**
     * The start position is read from what reached the fake player. The cast throws if the media
     * player passed on any data that is not AudioNotificationDataStreaming.
     */
    private fun startPositionAfterSaving(progressMs: Long): Long? = runBlocking {
        // The listen state for episode 1 is saved before the media player is built, so the
        // progress is already stored when the notification data is handled.
        db.queueDao().updateListenState(EpisodeListenState(1, progressMs, 1))
        val player = Player()
        PodcastMediaPlayer(db.queueDao(), player).updateNotificationData(episode.toNotificationItem(0, null).audioNotificationData)
        (player.played as AudioNotificationDataStreaming).startPositionMs
    }

    /**
     * The database is closed after every test, so no listen state carries over into the next case.
     */
    @After
    fun close() = db.close()

    @Test
    fun anEpisodeResumesAtItsSavedPosition() {
        // A progress of 120_000 ms comes back unchanged as the start position.
        assertEquals(120_000L, startPositionAfterSaving(120_000))
    }

    @Test
    fun anEpisodeSavedWithinItsLastSecondsStartsAgain() {
        // A progress of 597_000 ms is near the end of this episode, so the start position is reset
        // to 0 instead of being kept.
        assertEquals(0L, startPositionAfterSaving(597_000))
    }
}
