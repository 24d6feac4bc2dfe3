package com.lormeria.vision.ui.audio

import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.doubleclick.PublisherAdView
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.SleepTimerAdapter
import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog
import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerFab
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.ServiceHost
import com.lormeria.vision.feature.today.ui.today.TodayHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The now-playing (active audio) dialog that the started app shows, or fails when none shows. */
internal fun TodayHost.nowPlaying(): VisionActiveAudioFragment =
    (landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<VisionActiveAudioFragment>().single()

/**
 * The device's "remove animations" setting: the screen's endless live-dot pulse then asks for no
 * frames, so the main looper of the host can go idle.
 */
internal fun animationsOff() {
    val app = ApplicationProvider.getApplicationContext<Context>()
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}

/**
 * The started app on its Today tab, on a tall screen, with the player service that its bindings
 * create and the animations off, for the playback tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class], qualifiers = "w360dp-h3000dp")
abstract class PlayingApp {
    internal lateinit var today: TodayHost
    @Before open fun start() { animationsOff(); today = TodayHost() }
    @After fun close() = today.close()
}

/**
 * A tap on a live stream card of the Today tab plays it and opens the now-playing screen: the
 * stream's name, its now-playing track from the XSPF feed, the player's controls; its pause pauses.
 */
class NowPlayingScreenTest : PlayingApp() {
    @Test
    fun aLiveStreamCardOpensTheNowPlayingScreenAndItsPausePauses() {
        today.tap(today.shown("Radio Two"), 8)

        assertEquals(R.id.dialogActiveAudio, today.nav.currentDestination?.id)
        val screen = today.nowPlaying()
        assertTrue(screen.dialog!!.isShowing)
        val model = screen.settingsViewModel
        assertEquals("Radio Two", model.title.value)
        assertEquals("The Morning Conversation - Radio Two", model.subtitle.value)
        val player = ServiceHost.created(FourierPlayerService::class.java)!!.player.exoPlayer
        assertTrue(player.playWhenReady)
        // the screen's play/pause controls show and drive the playing stream's player
        assertSame(player, screen.binding.playerView.controller.player)

        screen.binding.playerView.controller.findViewById<View>(R.id.exo_pause).performClick()
        Host.settle(2)
        assertFalse(player.playWhenReady)
    }
}

/**
 * The sleep timer of the now-playing screen: opening the screen again keeps the stream playing,
 * and the picked time counts down on the timer button of every screen that opens meanwhile and
 * stops the playback once, when it ends.
 */
class NowPlayingSleepTimerTest : PlayingApp() {
    /** Back out of the now-playing screen and tap the stream's card again. */
    private fun reopen(): VisionActiveAudioFragment {
        today.nowPlaying().dialog!!.onBackPressed()
        Host.settle(1)
        today.tap(today.shown("Radio Two"), 8)
        return today.nowPlaying()
    }

    @Test
    fun thePickedSleepTimeStopsThePlaybackOnceWhenItEndsAndReopeningKeepsPlaying() {
        today.tap(today.shown("Radio Two"), 8)
        val player = ServiceHost.created(FourierPlayerService::class.java)!!.player.exoPlayer
        val screen = reopen()
        assertTrue(player.playWhenReady)

        screen.binding.data.button3.performClick()
        Host.settle(1)
        val picker = screen.childFragmentManager.findFragmentByTag("TimePicker") as FaradayTimePickerDialog
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as SleepTimerAdapter
        val thirtyMinutes = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 1) }
            .itemView.findViewById<TextView>(R.id.text_sleep_timer_item_title)
        assertEquals("30 Minutes", thirtyMinutes.text.toString())
        (thirtyMinutes.parent as View).performClick()
        Host.settle(1)
        assertTrue(player.playWhenReady)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertTrue(screen.binding.data.button3.text.toString(), screen.binding.data.button3.text.startsWith("19:"))
        // a later screen shows the same countdown and does not start it again
        val later = reopen()
        assertTrue(player.playWhenReady)
        assertTrue(later.binding.data.button3.text.toString(), later.binding.data.button3.text.startsWith("19:"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        Host.settle(2)
        assertFalse(player.playWhenReady)
        // the screen no longer shows the stream as playing
        assertEquals(false, later.settingsViewModel.isPlaying2.value)
    }
}

/** The mini player shows on the page with the Bible bar while audio plays, and opens the now-playing screen. */
class MiniPlayerTest : PlayingApp() {
    @Test
    fun theMiniPlayerShowsWhilePlayingAndOpensTheNowPlayingScreen() {
        today.tap(today.shown("Radio Two"), 8)
        today.nowPlaying().dismiss()
        Host.settle(1)
        today.nav.navigate(R.id.actionBibleBook)
        Host.settle(3)

        val fab = today.landing.findViewById<MiniPlayerFab>(R.id.miniPlayerFab)
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        Host.settle(2)
        assertEquals(R.id.dialogActiveAudio, today.nav.currentDestination?.id)
        assertTrue(today.nowPlaying().dialog!!.isShowing)
    }
}

/**
 * The now-playing screen's parts for a live station: the sleep timer only (no dial or SMS button,
 * even for a station with both numbers), the dial and SMS handlers wired to the station's numbers,
 * the up-next card hidden, and the live-listen ad slot targeted at the station's ad parameter.
 */
class NowPlayingButtonsTest : PlayingApp() {
    @Test
    fun aStationWithPhoneAndSmsShowsTheTimerOnlyAndItsNumbersReachTheDialerAndMessages() {
        today.tap(today.shown("Radio One"), 8)
        val screen = today.nowPlaying()
        val data = screen.binding.data
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(data.button1, data.button2, data.button3).map { it.visibility })
        assertEquals(View.GONE, screen.binding.playerView.streamUpNextComposedView.visibility)
        val ad = screen.audioPlayer.createAdViewForAudio(screen.settingsViewModel.audioNotificationData.value)
        assertEquals("radio-one", ad.sectionName)
        assertTrue(TodayHost.views(data.adView).any { it is PublisherAdView })

        // the hidden dial and SMS buttons still hand the station's numbers over
        val started = shadowOf(today.app)
        data.button1.performClick()
        assertEquals(Intent.ACTION_DIAL to "tel:0300000000", started.nextStartedActivity.let { it.action to it.dataString })
        data.button2.performClick()
        assertEquals(Intent.ACTION_SENDTO to "smsto:0400000000", started.nextStartedActivity.let { it.action to it.dataString })
    }
}
