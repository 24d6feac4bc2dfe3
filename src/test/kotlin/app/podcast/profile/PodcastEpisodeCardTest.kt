/*
 * Binds one PodcastEpisodeViewHolder to two episodes in turn, as a recycled list row would be, and
 * checks the image card and download views after each bind. The fourth constructor lambda records
 * every file name it is asked about and answers false, so the test sees which file each episode's
 * row checks.
 */
package app.podcast.profile

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.podcast3.PodcastCard.PodcastModelCard
import au.org.vision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An episode row of a show's profile: its image card, and its download state when the row is reused for another episode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastEpisodeCardTest {
    @Test
    fun theImageShowsOnlyWhenAskedAndARowReusedForAnotherEpisodeChecksThatEpisodesFile() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Vision)
        val row = LayoutInflater.from(context).inflate(R.layout.podcast_item, null)
        val checked = mutableListOf<String>()
        val card = PodcastEpisodeViewHolder(row, {}, {}, {}, { _, name -> checked.add(name); false }, false)
        fun shown(id: Int) = row.findViewById<View>(id).visibility

        card.bind(PodcastModelCard("1", "11", "One", "", 0, 0, "", isShowImage = false))
        assertEquals(View.GONE, shown(R.id.image_card))
        row.findViewById<View>(R.id.download_button).performClick()
        // Tapping download on episode 1 shows its cancel view.
        assertEquals(View.VISIBLE, shown(R.id.cancel_download))

        card.bind(PodcastModelCard("2", "11", "Two", "", 0, 0, "", isShowImage = true))
        assertEquals(View.VISIBLE, shown(R.id.image_card))
        // Exactly two checks are made, in the order of the episode ids, each named from the id
        // plus .mp3.
        assertEquals(listOf("1.mp3", "2.mp3"), checked)
        // Rebinding for episode 2, whose file check answers false, resets the row: cancel becomes
        // INVISIBLE rather than GONE and the download button shows again.
        assertEquals(View.INVISIBLE, shown(R.id.cancel_download))
        assertEquals(View.VISIBLE, shown(R.id.download_button))
    }
}
