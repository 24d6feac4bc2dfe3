/*
 * One test checks how the autoplay setting shapes the player's queue after a podcast tap. It
 * writes the setting through the Koin user repository before the host starts. It reads the queue
 * with autoplay off, then turns autoplay on and rebuilds Today before reading the queue again. The
 * host is built inside the test instead of in a @Before so that the setting is written first; use
 * closes its servers at the end.
 */
package com.lormeria.vision.feature.today.ui.today

import androidx.navigation.navOptions
import app.datastore.UserRepository
import au.org.vision.R
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.ServiceHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The autoplay setting, read by the Today screen into its playlist toggle: off plays the tapped podcast alone, on queues the first stream after it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp", shadows = [ServiceHost::class])
class TodayPlaylistTest {

    @Test
    fun aTodayPodcastPlaysAloneWithAutoplayOffAndFollowedByTheStreamWithItOn() {
        val user = GlobalContext.get().get<UserRepository>()
        runBlocking { user.updateIsAutoplayAudioOn(false) }
        val today = TodayHost()
        // Taps the podcast card found only inside the current Today screen's view. It then lists
        // every media item URI in the player's queue order; the !! calls fail the test if no
        // service, player or URI exists.
        fun queue(): List<String> {
            today.tap(today.shown("Morning Show: 14 December", today.screen.requireView()), 4)
            val player = ServiceHost.created(FourierPlayerService::class.java)!!.player!!.exoPlayer!!
            return (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() }
        }
        today.use {
            assertEquals(listOf("http://127.0.0.1:8080/media/e1001.mp3"), queue())

            runBlocking { user.updateIsAutoplayAudioOn(true) }
            // Navigating to fragmentToday while popping it inclusively swaps the current Today
            // entry for a new one, so the new screen reads the setting that was just turned on.
            today.nav.navigate(R.id.fragmentToday, null, navOptions { popUpTo(R.id.fragmentToday) { inclusive = true } })
            au.org.vision.Host.settle(3)
            // With autoplay on, the queue is the tapped episode followed by the first stream of
            // the listen list.
            assertEquals(listOf("http://127.0.0.1:8080/media/e1001.mp3", "http://127.0.0.1:8080/media/radio-one.m3u8"), queue())
        }
    }
}
