package com.lormeria.fourier.background.service

import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.playback.notification2.toPlaybackNotification
import app.player.control.FourierPlayerBridge
import app.player.control.FourierPlayerEventListener
import app.player.control.ListenerRegistrar
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.domain.VisionApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import unstructured.NewsRepository
import java.util.Collections

/** Records the states and data that the player broadcasts to the screens. */
class StateRecorder : FourierPlayerEventListener {
    val states: MutableList<PlayerState> = Collections.synchronizedList(mutableListOf())
    var data: AudioNotificationData? = null
    override fun stateChangeListener(playerState: PlayerState) { states.add(playerState) }
    override fun setNotificationData(audioNotificationData: AudioNotificationData?) { data = audioNotificationData }
    override fun isPlaying() = true
}

/** The first live stream of the started app's Today feed, as the screens hand it to the player. */
internal fun firstTodayStream(): AudioNotificationDataStreaming {
    val today = runBlocking { GlobalContext.get().get<NewsRepository<TodayResponse>>(named<TodayResponse>()).observe().first() }
    return today!!.listenList!!.first().toPlaybackNotification(R.drawable.ic_vision_notification)!!
}

/** [stream] at a path that the feed server lacks: it answers 404. */
internal fun broken(stream: AudioNotificationDataStreaming) =
    stream.copy(audioUrl = stream.audioUrl.substringBeforeLast('/') + "/no-such-stream.m3u8")

/**
 * The first live stream of the Today feed, played the way the screens play it (the app's
 * FourierPlayerBridge), in the player service that the binding creates; then a stream that the
 * feed server lacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class LiveStreamPlaybackTest {
    private var servers: AutoCloseable? = null

    @After
    fun close() {
        servers?.close()
    }

    @Test
    fun aLiveStreamPlaysInThePlayerServiceAndABrokenStreamIsRetried() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        servers = launchedApp(app)
        val koin = GlobalContext.get()
        val recorder = StateRecorder()
        koin.get<ListenerRegistrar>().addListener(recorder)
        val stream = firstTodayStream()

        runBlocking { koin.get<FourierPlayerBridge>().updateNotificationData(stream) }
        Host.settle(4)

        val service = ServiceHost.created(FourierPlayerService::class.java)
        assertNotNull(service)
        val exoPlayer = service!!.player.exoPlayer
        assertEquals("http://127.0.0.1:8080/media/radio-one.m3u8", exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(exoPlayer.playWhenReady)
        assertEquals(stream, recorder.data)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(recorder.states.contains(PlayerState.Playing))
        // the device's speech engine reports ready
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        // a stream that the feed server lacks: the player reports the error, says so and tries again
        runBlocking { koin.get<FourierPlayerBridge>().updateNotificationData(broken(stream)) }
        Host.settle(20)
        val firstError = recorder.states.indexOfFirst { it is PlayerState.Error }
        assertTrue(firstError > 0)
        assertTrue(recorder.states.drop(firstError).contains(PlayerState.PreparingPlay))
        assertTrue(speech.spokenTextList.contains("Reconnecting"))
    }
}
