package com.lormeria.fourier.background.service

import android.speech.tts.TextToSpeech
import app.helper.SpeechPlayer
import app.player.control.FourierPlayerBridge
import au.org.vision.Host
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.vision.ui.audio.PlayingApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Collections

/**
 * A failing live stream (one that the feed server lacks) is played again twice, each time saying
 * "Reconnecting"; the third failure in a row says that reconnecting failed and plays no more.
 */
class LiveRetryBudgetTest : PlayingApp() {
    @Test
    fun aFailingLiveStreamIsRetriedTwiceThenGivenUp() {
        // the device's speech engine is ready before anything is said
        SpeechPlayer.getOrCreate(today.app)
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        runBlocking { GlobalContext.get().get<FourierPlayerBridge>().updateNotificationData(broken(firstTodayStream())) }
        Host.settle(1)
        val service = ServiceHost.created(FourierPlayerService::class.java)!!
        val plays = Collections.synchronizedList(mutableListOf<Int>())
        service.player.exoPlayer.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) plays.add(reason)
            }
        })
        // the player reports three failures in a row, sooner than the stream's own (about 9 s)
        repeat(3) {
            service.player.stateChangeListener(PlayerState.Error.Http(null))
            Host.settle(1)
        }
        assertEquals(listOf("Reconnecting", "Reconnecting", "Could not reconnect"), speech.spokenTextList.filter { it != "Buffering" })
        assertEquals(2, plays.size)
    }
}
