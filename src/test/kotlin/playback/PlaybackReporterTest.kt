/*
 * Checks that PlaybackReporter writes the player's position into the queue DAO of an in-memory
 * PodcastsV2Database when told of a state change. A fake PlayerControls returns a position the
 * test can set. The registrar ignores listeners, so state changes are delivered by calling
 * stateChangeListener directly. The episode is handed over as notification data before any state
 * change. Sleeps and main-looper idles come before each read.
 */
package playback

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.player.control.ListenerRegistrar
import app.player.control.PlayerControls
import app.podcast.profile.toNotificationItem
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2Database
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcast.ShowEpisode

/** The listen position of the playing episode is saved while it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackReporterTest {
    /**
     * allowMainThreadQueries lets the test's runBlocking reads pass Room's main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastsV2Database::class.java)
        .allowMainThreadQueries().build()

    /**
     * position is a var so the test can move it between the two state changes.
     */
    private class Player(var position: Long) : PlayerControls {
        override fun stop() = Unit
        override fun pause(reason: String) = Unit
        override suspend fun getCurrentPosition(): Long = position
    }

    @After
    fun close() = db.close()

    @Test
    fun thePositionIsSavedWhilePlayingAndWhenPaused() {
        val player = Player(42_000)
        val reporter = PlaybackReporter(player, db.queueDao(), object : ListenerRegistrar {
            override fun addListener(fourierPlayerEventListener: app.player.control.FourierPlayerEventListener) = Unit
        })
        val episode = ShowEpisode(1, 11, "http://127.0.0.1:8080/media/e1.mp3", null, "Episode", null, "Show", 600, 100, true, false)
        reporter.setNotificationData(episode.toNotificationItem(0, null).audioNotificationData)
        // Runs whatever setNotificationData posted to the main looper before playback starts.
        shadowOf(Looper.getMainLooper()).idle()

        reporter.stateChangeListener(PlayerState.Playing)
        Thread.sleep(500)
        assertEquals(42_000L, runBlocking { db.queueDao().getListenState(1) }?.progressMs)

        // A new position tells the save on pause apart from the one made while playing.
        player.position = 90_000
        reporter.stateChangeListener(PlayerState.Paused)
        Thread.sleep(500)
        // Idling between the two sleeps lets any main-thread step run before the final read.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(90_000L, runBlocking { db.queueDao().getListenState(1) }?.progressMs)
    }
}
