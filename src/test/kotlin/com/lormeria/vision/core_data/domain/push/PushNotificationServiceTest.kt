/*
 * Checks that a podcast push handed to the push service posts a high-importance notification, with
 * its title, its text and a loaded large icon. It also checks that the notification's tap intent
 * targets the landing activity and carries the podcast extras. The landing activity is started
 * first, because the first run turns push on and asks for the notification permission. The message
 * then goes to a freshly created service, and the main looper is settled before the notification
 * manager's shadow is read.
 */
package com.lormeria.vision.core_data.domain.push

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.google.firebase.messaging.RemoteMessage
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun aPodcastPushPostsItsNotificationWhoseTapOpensTheLandingScreenOnTheShow() {
        Host.start(app)
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
        Host.settle(2)
        // the first run turns push on and asks for the permission that Android 13+ requires
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(landing).lastRequestedPermission.requestedPermissions.toList())
        // The service is built and called directly, the way FCM delivers a message, with only the
        // data map set.
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(
                mapOf(
                    "title" to "New episode",
                    "body" to "Listen to the new episode",
                    "imageUrl" to "http://127.0.0.1:8080/images/blue.png",
                    "podcastShowId" to "42",
                )
            ).build()
        )
        Host.settle(2)

        val manager = app.getSystemService(NotificationManager::class.java)
        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New episode", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Listen to the new episode", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The large icon is set only after the image at imageUrl has been loaded from the stub
        // server during the settle.
        assertNotNull(posted.getLargeIcon())
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(posted.channelId).importance)

        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(AppLandingActivity::class.java.name, tap.component!!.className)
        assertEquals("TYPE_PODCAST_NOTIFICATION", tap.getStringExtra("TYPE_NOTIFICATION_TO_DISPLAY"))
        // The show id arrives as the string "42" in the data map, and the intent must carry it as
        // a Long for this equality to hold.
        assertEquals(42L, tap.extras!!.get("INTENT_EXTRA_KEY_PODCAST_ID"))
    }
}
