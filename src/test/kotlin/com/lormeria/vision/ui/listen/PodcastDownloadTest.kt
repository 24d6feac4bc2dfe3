package com.lormeria.vision.ui.listen

import app.episode.dao.ShowEpisodeDao
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import au.org.vision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * An episode downloaded for offline from its show's profile: the row's download button runs the
 * download worker, the file is stored and its path recorded on the episode, the row shows it as
 * downloaded, and playing the episode then plays the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastDownloadTest {
    @Test
    fun anEpisodeDownloadedFromTheProfileIsStoredShownAsDownloadedAndPlayedFromItsFile() = runBlocking {
        PodcastApp.start().use { app ->
            app.openPodcastsTab()
            clickTextNear(app.root, "Local favourites", "Talking Faith")
            app.settle()
            assertEquals(R.id.fragmentPodcastV2ShowProfile, app.destination)

            app.root.allViews().first { it.id == R.id.download_button && it.isShown }.performClick()
            app.settle(5)
            val file = File(app.activity.filesDir, "podcasts/1201.mp3")
            assertEquals(File("stubs/data/media/e1201.mp3").length(), file.length())
            assertEquals(file.absolutePath, app.koin<ShowEpisodeDao>().getEpisode(1201)?.offlineUrl)
            assertTrue(app.root.allViews().any { it.id == R.id.downloaded_icon && it.isShown })

            clickText(app.root, "Talking Faith: Advent")
            app.settle()
            val played = when (val data = app.player.played.last()) {
                is AudioPlaylistNotificationData -> data.playlist[data.index]
                else -> data
            } as AudioNotificationDataStreaming
            assertEquals(file.absolutePath, played.audioUrl)
        }
    }
}
