/*
 * Inflates the episode card layout under the app theme in Robolectric, binds it through
 * PlaylistCardViewHolder to a podcast model that carries an audio item and its content link, then
 * clicks the card's content view and checks what the holder's callback received.
 */
package viewholder

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.click.model.ClickEvents
import app.home.model.ContentModel
import app.notification2.AudioNotificationDataStreaming
import app.podcast3.PodcastCard.PodcastModelCard
import au.org.vision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tap on a wide episode card with the playlist feature on sends the card's content link with its audio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistCardTest {
    @Test
    fun aTapSendsTheCardsContentLinkWithItsAudio() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Vision)
        val card = LayoutInflater.from(context).inflate(R.layout.episode_item, null)
        // Every event the holder passes to its callback is collected here, nulls included, so the
        // final check covers how many were sent as well as what they were.
        val sent = mutableListOf<ClickEvents?>()
        val audio = AudioNotificationDataStreaming(0, "Advent", "", "", duration = 600, audioUrl = "http://127.0.0.1:8080/media/e1201.mp3")
        val link = ClickEvents.ContentUrl(audio.audioUrl, audio)
        PlaylistCardViewHolder(card, { sent.add(it) }, true)
            .bind(ContentModel.PodcastVerticalModel("1201", PodcastModelCard().copy(audioNotificationData = audio), link))

        card.findViewById<View>(R.id.content).performClick()
        // Passes only when exactly one event arrived and it equals the link given to bind, so a
        // second event or a missing one fails the test.
        assertEquals(listOf(link), sent)
    }
}
