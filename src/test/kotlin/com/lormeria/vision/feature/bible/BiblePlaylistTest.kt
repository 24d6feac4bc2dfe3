/*
 * Drives the started app from the reader's play button to the chapter playlist screen, then checks
 * the playlist's rows and what tapping a row does. It inherits the BibleScreens helpers with the
 * servers running, so the served John 2 joins the two bundled chapters and the playlist has three
 * rows. PlayedAudio is registered only after the playlist is open, so the data it keeps comes from
 * the row tap and not from the first play.
 */
package com.lormeria.vision.feature.bible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.BibleActions
import app.bible.ui.BibleViewHolder
import app.datastore.UserRepository
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.FourierPlayerEventListener
import app.player.control.ListenerRegistrar
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the player is handed, as its state hub passes it on to the screens. */
class PlayedAudio : FourierPlayerEventListener {
    /**
     * Holds the most recent data handed over; each call replaces it, null included.
     */
    var last: AudioNotificationData? = null
    override fun setNotificationData(audioNotificationData: AudioNotificationData?) {
        last = audioNotificationData
    }
    /**
     * Answers true on every call, and the state callback below ignores every state.
     */
    override fun isPlaying() = true
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {}
}

/** The chapter playlist, opened by its action once the Bible bar has started the chapters. */
@RunWith(RobolectricTestRunner::class)
class BiblePlaylistTest : BibleScreens(withServers = true) {
    @Test
    fun thePlaylistListsThePlayingChaptersAndATapPlaysFromThatChapter() {
        start()
        openReader()
        click(bibleBar.playButton)
        // Navigates by the action itself rather than through a view, once the chapters are
        // playing.
        landing.navController!!.navigate(BibleActions.biblePlaylistSeeAllAction())
        Host.settle(2)
        assertEquals(R.id.fragment_bible_audio_see_all, destination)

        val list = screen.requireView().findViewById<RecyclerView>(R.id.playlist_view)
        // Only rows already laid out have a holder, so this cast expects each checked row to be
        // bound.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i) as BibleViewHolder
        assertEquals(
            listOf("Genesis Chapter 1", "John Chapter 1", "John Chapter 2"),
            (0 until list.adapter!!.itemCount).map { "${row(it).timeAgoText.text} ${row(it).titleText.text}" }
        )
        // The chapter the play started from, the active one, is the one marked as now playing.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), (0..2).map { row(it).nowPlayingText.visibility })

        val played = PlayedAudio()
        koin<ListenerRegistrar>().addListener(played)
        click(row(1).container)
        // Tapping the second row, John 1, makes it the active chapter; the last field is the
        // old-testament flag, so false here means New Testament.
        assertEquals("John 1 false", runBlocking { koin<UserRepository>().getActiveBibleChapter().first() }.let { "${it.bookName} ${it.bookChapter} ${it.oldTestament}" })
        // The playlist handed over starts at the tapped row: John 1 and John 2, with Genesis 1
        // left out.
        assertEquals(
            listOf("john-1", "john-2").map { "http://127.0.0.1:8080/media/$it.mp3" },
            (played.last as AudioPlaylistNotificationData).playlist.map { (it as AudioNotificationDataStreaming).audioUrl }
        )
    }
}
