package com.lormeria.fourier.chromecast.background

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cast.CastReceiver
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.FourierPlayerEventListener
import au.org.vision.Host
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private fun audio(name: String, startPositionMs: Long? = null) = AudioNotificationDataStreaming(
    notificationIconRes = 0, title = "Title $name", subtitle = "Subtitle $name",
    imgUrl = "http://127.0.0.1:8080/images/blue.png", duration = null,
    audioUrl = "http://127.0.0.1:8080/audio/$name.mp3", startPositionMs = startPositionMs
)

/** The started app with its player service (created as the system does on the binder's bind). */
private fun startApp(): Pair<VisionApp, ChromecastPlayerServiceBinder> {
    val app = ApplicationProvider.getApplicationContext<VisionApp>()
    Host.start(app)
    Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
    Host.settle(2)
    Robolectric.buildService(FourierPlayerService::class.java).create()
    val binder = GlobalContext.get().get<ChromecastPlayerServiceBinder>()
    Host.settle(1)
    return app to binder
}

/** Runs a suspending call of the app on the main thread, as the app does, and lets it finish. */
private fun <T> onMain(block: suspend () -> T): T {
    var result: T? = null
    CoroutineScope(Dispatchers.Main).launch { result = block() }
    Host.settle(1)
    return result!!
}

/** Lets the app run until [done] holds, for [seconds] at most: on a loaded machine its hops off the main thread land late. */
private fun settleUntil(seconds: Long, done: () -> Boolean) {
    val deadline = System.nanoTime() + seconds * 1_000_000_000
    while (!done() && System.nanoTime() < deadline) Host.settle(1)
}

private fun ChromecastPlayerServiceBinder.castPlayer(): CastPlayer = chromecastController!!.remoteMediaClient!!

private fun ChromecastPlayerServiceBinder.source(): AudioNotificationData? {
    var data: AudioNotificationData? = null
    addListener(object : FourierPlayerEventListener {
        override fun setNotificationData(audioNotificationData: AudioNotificationData?) { data = audioNotificationData }
        override fun isPlaying() = false
        override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {}
    })
    return data
}

/**
 * A session starts while the app plays: the audio moves to the receiver rewound 5 s and still
 * playing, the controls drive the receiver, and when the session ends the audio comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastHandoverTest {
    @Test
    fun audioMovesToTheReceiverAndBackAndTheControlsDriveIt() {
        val (app, binder) = startApp()
        binder.playAudio(audio("sermon")) {}
        Host.settle(1)
        val local = onMain { binder.getExoPlayer()!! }
        local.seekTo(12_000)
        assertFalse(binder.isRemoteConnected())

        CastReceiver.startSession(app)
        Host.settle(1)
        assertTrue(binder.isRemoteConnected())
        val cast = binder.castPlayer()
        assertEquals(1, cast.mediaItemCount)
        assertEquals("http://127.0.0.1:8080/audio/sermon.mp3", cast.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(7_000, cast.contentPosition)
        assertTrue(cast.playWhenReady)
        assertFalse(local.playWhenReady)

        binder.pauseAudio()
        Host.settle(1)
        assertFalse(cast.playWhenReady)
        cast.seekTo(30_000)
        assertEquals(30_000L, onMain { binder.getCurrentPosition() })

        CastReceiver.endSession()
        Host.settle(1)
        assertFalse(binder.isRemoteConnected())
        assertNull(binder.chromecastController!!.remoteMediaClient)
        assertEquals(25_000L, (binder.source() as AudioNotificationDataStreaming).startPositionMs)
        assertEquals(local, onMain { binder.getExoPlayer()!! })
        // paused on the receiver, paused here too, at the position rewound 5 s (the hand-back
        // plays there, then pauses, each after a hop off the main thread)
        settleUntil(10) { local.currentPosition == 25_000L && !local.playWhenReady }
        assertFalse(local.playWhenReady)
        assertEquals(25_000L, local.currentPosition)
    }
}

/** A playlist goes to the receiver whole, at its index, and the app follows the receiver's item. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastPlaylistTest {
    @Test
    fun aPlaylistIsSentAtItsIndexAndTheReceiversItemIsFollowed() {
        val (app, binder) = startApp()
        CastReceiver.startSession(app)
        Host.settle(1)
        binder.playAudio(AudioPlaylistNotificationData(listOf(audio("a"), audio("b"), audio("c")), 1)) {}
        Host.settle(1)
        val cast = binder.castPlayer()
        assertEquals(3, cast.mediaItemCount)
        assertEquals(1, cast.currentMediaItemIndex)
        assertEquals("http://127.0.0.1:8080/audio/b.mp3", cast.currentMediaItem!!.localConfiguration!!.uri.toString())

        // the receiver moves on to the next item
        cast.seekToNextMediaItem()
        Host.settle(1)
        assertEquals(2, (binder.source() as AudioPlaylistNotificationData).index)

        binder.stopAudio("closed")
        Host.settle(1)
        assertEquals(Player.STATE_IDLE, cast.playbackState)
    }
}

/**
 * A session on a receiver that already plays (a queue a CastPlayer loaded: its URLs are the content
 * ids): the app takes the receiver's queue as its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastQueueFromReceiverTest {
    private fun item(name: String) = MediaQueueItem.Builder(
        MediaInfo.Builder("http://127.0.0.1:8080/audio/$name.mp3")
            .setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
                putString(MediaMetadata.KEY_TITLE, "Remote $name")
            }).build()
    ).build()

    @Test
    fun theQueueOfAPlayingReceiverBecomesTheAppsSource() {
        val (app, binder) = startApp()
        CastReceiver.playing(listOf(item("x"), item("y")), 1)
        CastReceiver.startSession(app)
        Host.settle(3)
        val source = binder.source() as AudioPlaylistNotificationData
        assertEquals(listOf("Remote x", "Remote y"), source.playlist.map { it.title })
        assertEquals(1, source.index)
        assertEquals("http://127.0.0.1:8080/audio/x.mp3", (source.playlist[0] as AudioNotificationDataStreaming).audioUrl)
    }
}
