package com.lormeria.vision.ui.listen

import app.episode.dao.ShowEpisodeDao
import app.faraday.search.SearchBarView
import android.widget.EditText
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import au.org.vision.R
import com.lormeria.faraday.view.search.FaradaySearchView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * An episode downloaded for offline (from the search results): the file is stored, its path is
 * recorded on the episode, and playing the episode then plays the file.
 */
@Ignore("not passing yet: the profile/search steps still fail here, see the C_podcast report")
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastDownloadTest {
    @Test
    fun aDownloadedEpisodeIsStoredAndPlayedFromItsFile() = runBlocking {
        PodcastApp.start().use { app ->
            // the episode, found through search
            app.openPodcastsTab()
            app.root.allViews().filterIsInstance<SearchBarView>().first { it !is FaradaySearchView }
                .allViews().filterIsInstance<EditText>().first().performClick()
            app.settle()
            app.root.allViews().filterIsInstance<FaradaySearchView>().first().setKeyword("Evening")
            app.settle()
            app.root.allViews().first { it.id == R.id.download_button && it.isShown }.performClick()
            app.settle(5)
            val file = File(app.activity.filesDir, "podcasts/1301.mp3")
            assertEquals(12000L, file.length())
            assertEquals(file.absolutePath, app.koin<ShowEpisodeDao>().getEpisode(1301)?.offlineUrl)

            // searched again, so the result carries the stored path
            app.root.allViews().filterIsInstance<FaradaySearchView>().first().setKeyword("Evening ")
            app.settle()
            clickText(app.root, "Evening Prayer: Peace")
            app.settle()
            val played = when (val data = app.player.played.last()) {
                is AudioPlaylistNotificationData -> data.playlist[data.index]
                else -> data
            } as AudioNotificationDataStreaming
            assertEquals(file.absolutePath, played.audioUrl)
        }
    }
}
