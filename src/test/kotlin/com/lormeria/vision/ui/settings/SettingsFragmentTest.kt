/*
 * Deletes downloaded podcast data from the Settings storage panel and checks the confirmation
 * dialog guards it. The test first plants a file under filesDir/podcasts and one episode row, then
 * opens the panel from the More screen. A negative answer must leave the file; a positive one must
 * remove the whole folder and the stored episodes.
 */
package com.lormeria.vision.ui.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.episode.dao.ShowEpisodeDao
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.settings.ui.more.openMore
import com.lormeria.vision.feature.settings.ui.more.shown
import com.lormeria.vision.feature.settings.ui.more.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import podcast.ShowEpisode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    /**
     * The stub servers start when the test instance is built and are closed in close().
     */
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun deleteDownloadedDataRemovesTheFilesAndEpisodesOnlyOnceConfirmed() = runBlocking {
        val landing = openMore(app)
        val episodes = GlobalContext.get().get<ShowEpisodeDao>()
        // mkdirs gives the file a parent folder, standing in for a downloaded episode.
        val folder = File(app.filesDir, "podcasts").apply { mkdirs() }
        File(folder, "episode-1.mp3").writeText("audio")
        // An episode row is stored as well, so the delete can be seen to clear the table and not
        // only the folder.
        episodes.insertEpisodes(listOf(ShowEpisode(1, 7, "http://127.0.0.1:8080/e1.mp3", null, "One", null, "Show", 60, 1, true, false)))
        landing.shown.requireView().findViewById<View>(R.id.panelStorage).tap()
        val settings = landing.shown.requireView()
        // The panel's header is checked to confirm the storage panel is the one shown.
        assertEquals("App Version 2.2.0", (settings.findViewById<android.widget.TextView>(R.id.optionsHeader)).text.toString())

        settings.findViewById<View>(R.id.optionRow3).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Settling lets the dialog's action run before the file is checked.
        Host.settle(1)
        assertTrue(File(folder, "episode-1.mp3").exists())

        settings.findViewById<View>(R.id.optionRow3).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(1)
        assertFalse(folder.exists())
        // An empty result from this query means the inserted episode was removed.
        assertEquals(emptyList<ShowEpisode>(), episodes.getEpisodesByDate(Long.MAX_VALUE))
    }
}
