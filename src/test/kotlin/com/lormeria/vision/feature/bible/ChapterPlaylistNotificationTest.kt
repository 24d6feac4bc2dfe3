/*
 * Plays the chapters from the Bible bar and works the player's media notification through its
 * pending intents: it checks the title, checks that previous, next and stop are offered, then
 * sends next and then stop. The ServiceHost shadow named in Config gives back the player service
 * the play created, so its ExoPlayer index and state can be checked. Notifications come from the
 * Robolectric shadow of NotificationManager, always taking the latest one posted.
 */
package com.lormeria.vision.feature.bible

import android.app.Notification
import android.app.NotificationManager
import au.org.vision.Host
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.ServiceHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification of the chapters the Bible bar plays: next moves on to the next chapter, stop stops and removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class ChapterPlaylistNotificationTest : BibleScreens(withServers = true) {
    @Test
    fun theChapterPlaylistsNotificationSkipsToTheNextChapterAndStops() {
        start()
        openReader()
        // The served chapters are silent MP3s that Robolectric, having no decoder, plays on the player's clock alone.
        click(bibleBar.playButton)
        // Non-null only if the play click created the player service under the shadow.
        val service = ServiceHost.created(FourierPlayerService::class.java)!!
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown() = notifications.allNotifications.last().let { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)} ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }
        // Keys each action by the action string of the intent inside its PendingIntent, so actions
        // can be fetched by PlayerNotificationManager's constants.
        fun actions() = notifications.allNotifications.last().actions.associateBy { shadowOf(it.actionIntent).savedIntent.action }
        assertEquals("Chapter 1 Genesis", shown())
        assertTrue(actions().keys.toString(), actions().keys.containsAll(listOf(PlayerNotificationManager.ACTION_PREVIOUS, PlayerNotificationManager.ACTION_NEXT, PlayerNotificationManager.ACTION_STOP)))

        actions().getValue(PlayerNotificationManager.ACTION_NEXT).actionIntent.send()
        Host.settle(2)
        // Index 1 is John 1, the item after Genesis 1.
        assertEquals(1, service.player.exoPlayer.currentMediaItemIndex)
        assertEquals("Chapter 1 John", shown())

        actions().getValue(PlayerNotificationManager.ACTION_STOP).actionIntent.send()
        Host.settle(2)
        assertEquals(Player.STATE_IDLE, service.player.exoPlayer.playbackState)
        // Stop also removes the notification, so none remain.
        assertEquals(0, notifications.allNotifications.size)
    }
}
