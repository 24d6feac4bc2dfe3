package com.lormeria.fourier.background.service

import android.app.Activity
import android.app.NotificationManager
import android.os.Bundle
import app.analytics.AnalyticsTracker
import au.org.vision.Host
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.vision.feature.today.ui.today.TodayHost
import com.lormeria.vision.ui.audio.PlayingApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The notification action of the playing stream whose intent has [action]. */
private fun TodayHost.notificationAction(action: String) =
    shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().actions
        .single { shadowOf(it.actionIntent).savedIntent.action == action }

/**
 * A paused live stream resumes at the live edge: when the player reports playing again, the
 * service seeks to the stream's default (live) position.
 */
class LiveEdgeResumeTest : PlayingApp() {
    @Test
    fun aPausedLiveStreamResumesAtTheLiveEdge() {
        today.tap(today.shown("Radio Two"), 8)
        val service = ServiceHost.created(FourierPlayerService::class.java)!!
        val player = service.player.exoPlayer
        val seeks = Collections.synchronizedList(mutableListOf<Int>())
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks.add(reason)
            }
        })
        // Robolectric has no decoder: the player's reports come as they do on a device
        service.player.stateChangeListener(PlayerState.Playing)
        Host.settle(2)

        today.notificationAction(PlayerNotificationManager.ACTION_PAUSE).actionIntent.send()
        Host.settle(1)
        assertFalse(player.playWhenReady)
        service.player.stateChangeListener(PlayerState.Paused)
        Host.settle(1)
        assertTrue(seeks.isEmpty())

        today.notificationAction(PlayerNotificationManager.ACTION_PLAY).actionIntent.send()
        Host.settle(1)
        service.player.stateChangeListener(PlayerState.Playing)
        Host.settle(2)
        assertTrue(player.playWhenReady)
        assertEquals(1, seeks.size)
    }
}

/** While a live stream plays, its minute-listen event goes to analytics under the stream's name. */
class AudioPingTest : PlayingApp() {
    private val events = Collections.synchronizedList(mutableListOf<Pair<String, String?>>())

    // the analytics service is not reached from here: its tracker records the events
    @Before override fun start() {
        loadKoinModules(module {
            factory<AnalyticsTracker> {
                object : AnalyticsTracker {
                    override fun logScreenView(activity: Activity, screenName: String) {}
                    override fun logEvent(eventName: String, params: Bundle?) { events.add(eventName to params?.getString("Channel_Name")) }
                }
            }
        })
        super.start()
    }

    @Test
    fun thePlayingStreamLogsItsMinuteListen() {
        today.tap(today.shown("Radio Two"), 8)
        assertTrue(ServiceHost.created(FourierPlayerService::class.java)!!.player.exoPlayer.isPlaying)
        assertEquals(listOf("Stream_Minute_Listen" to "Radio_Two"), events.filter { it.first == "Stream_Minute_Listen" })
    }
}
