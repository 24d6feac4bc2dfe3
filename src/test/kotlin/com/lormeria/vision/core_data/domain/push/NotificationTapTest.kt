package com.lormeria.vision.core_data.domain.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import au.org.vision.R
import com.google.firebase.messaging.RemoteMessage
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import com.lormeria.vision.ui.listen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()

/** Delivers [data] to the push service as FCM does and returns the notification it posts. */
private fun postPush(data: Map<String, String>): Notification {
    Robolectric.buildService(PushNotificationService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
    Host.settle(2)
    return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .single { it.extras.getString(NotificationCompat.EXTRA_TITLE) == data["title"] }
}

/** The intent that a tap on [data]'s notification starts. */
private fun tapOfPush(data: Map<String, String>): Intent = shadowOf(postPush(data).contentIntent).savedIntent

private fun AppLandingActivity.destination() = navController!!.currentBackStackEntry!!

/** A tap on a podcast push starts the landing screen, which opens the show's profile (a show of the served podcast feed). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastNotificationTapTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun aTapOnAPodcastPushOpensTheShowProfile() {
        Host.start(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(5)
        val tap = tapOfPush(mapOf("title" to "New episode", "body" to "Listen now", "podcastShowId" to "11"))

        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, tap).setup().get()
        Host.settle(3)
        val profile = landing.destination()
        assertEquals(R.id.fragmentPodcastV2ShowProfile, profile.destination.id)
        assertEquals(11L, profile.arguments!!.getLong("showId"))
        assertTrue(landing.window.decorView.texts().toString(), "Morning Show" in landing.window.decorView.texts())
    }
}

/**
 * The intents of category and URL pushes open their screens: a category push's tap starts the
 * landing screen on the category, a URL push's tap reaches the running one (its single-top flags)
 * and opens the web view. A push whose image can't be loaded is still shown, without the image.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryAndUrlNotificationTapTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun tapsOnCategoryAndUrlPushesOpenTheirScreens() {
        Host.start(app)
        val category = tapOfPush(mapOf("title" to "Faith news", "body" to "Read it", "topicId" to "faith"))
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, category).setup()
        Host.settle(3)
        val news = landing.get().destination()
        assertEquals(R.id.fragmentJalveRo, news.destination.id)
        assertEquals("faith", news.arguments!!.getString("categoryName"))

        val give = postPush(mapOf("title" to "Give", "body" to "Support us", "imageUrl" to "http://127.0.0.1:8080/images/none.png",
            "url" to "http://127.0.0.1:8080/donate.html"))
        assertNull(give.getLargeIcon())
        landing.newIntent(shadowOf(give.contentIntent).savedIntent)
        Host.settle(2)
        val web = landing.get().destination()
        assertEquals(R.id.fragmentWebView, web.destination.id)
        assertEquals("http://127.0.0.1:8080/donate.html", web.arguments!!.getString("url"))
        assertEquals("Give", web.arguments!!.getString("title"))
    }
}
