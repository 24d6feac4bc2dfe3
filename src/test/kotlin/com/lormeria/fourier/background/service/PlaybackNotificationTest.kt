package com.lormeria.fourier.background.service

import android.app.Notification
import android.app.NotificationManager
import au.org.vision.Host
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.vision.ui.audio.PlayingApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The media notification of a live stream started from its Today card, named from the start (while
 * it buffers) and once it plays: its title and artwork, the now-playing track
 * that the open now-playing screen reads from the XSPF feed, no skip or stop actions, and a pause
 * action, whose intent pauses the player.
 */
class PlaybackNotificationTest : PlayingApp() {
    @Test
    fun thePlayingStreamsNotificationShowsItsTitleAndItsPausePauses() {
        today.tap(today.shown("Radio Two"), 8)
        val notifications = shadowOf(today.app.getSystemService(NotificationManager::class.java))
        // while the stream buffers (it never plays here), the service's foreground notification names it
        val buffering = notifications.allNotifications.last()
        assertEquals("Radio Two", buffering.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // its text: the card's, or the now-playing track once the open screen has read it
        assertFalse(buffering.extras.getCharSequence(Notification.EXTRA_TEXT).isNullOrBlank())
        val service = ServiceHost.created(FourierPlayerService::class.java)!!
        // Robolectric has no decoder: the player reports playing as it does on a device, on the main looper
        service.player.stateChangeListener(PlayerState.Playing)
        Host.settle(2)

        val posted = notifications.allNotifications.last()
        assertEquals("Radio Two", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The Morning Conversation - Radio Two", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the stream's artwork, loaded from the feed server
        assertNotNull(posted.getLargeIcon())
        // a live stream has no list or end: no skipping or stopping
        val hidden = setOf(PlayerNotificationManager.ACTION_NEXT, PlayerNotificationManager.ACTION_PREVIOUS, PlayerNotificationManager.ACTION_STOP)
        assertTrue(posted.actions.none { shadowOf(it.actionIntent).savedIntent.action in hidden })
        val pause = posted.actions.single { shadowOf(it.actionIntent).savedIntent.action == PlayerNotificationManager.ACTION_PAUSE }
        pause.actionIntent.send()
        Host.settle(2)
        assertFalse(service.player.exoPlayer.playWhenReady)
    }
}
