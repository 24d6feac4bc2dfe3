/*
 * Checks how PushNotificationRouter.parsePayload turns a push message's key/value map into a typed
 * payload. When several keys are present, a podcast show id takes priority over a topic id, which
 * takes priority over a url. A message that fits no kind gives null. The router is built on the
 * real notification channel and display use cases, with a plain Activity as their target.
 */
package app.push

import android.app.Application
import app.notification.PodcastShowPushNotificationPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Routing by payload: a podcast id wins over a topic id, which wins over a url. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationRouterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same router instance serves both tests. Only parsePayload is called, so no notification
     * is ever shown.
     */
    private val router = PushNotificationRouter(
        app.notification.BaseNotificationChannel(context, AppLandingIntentFactory()),
        CategoryDisplayNotificationUseCase(context, CategoryDeeplinkHelper(), android.app.Activity::class.java),
        URLsDisplayNotificationUseCase(context, UrlDeeplinkHelper(), android.app.Activity::class.java),
    )

    @Test
    fun podcastThenCategoryThenUrl() {
        // This map has all three routing keys. Removing keys one at a time from it shows which key
        // wins at each step.
        val all = mapOf("title" to "t", "podcastShowId" to "7", "topicId" to "faith", "url" to "http://127.0.0.1:8080/a")
        assertTrue(router.parsePayload(all) is PodcastShowPushNotificationPayload)
        // Without podcastShowId, the topic id decides the payload, and its value becomes the
        // payload's categoryId.
        assertEquals("faith", (router.parsePayload(all - "podcastShowId") as CategoryPushNotificationPayload).categoryId)
        // Without either of the higher-priority keys, the url is what is left to route by.
        assertEquals("http://127.0.0.1:8080/a", (router.parsePayload(all - "podcastShowId" - "topicId") as URLsPushNotificationPayload).url)
    }

    @Test
    fun aMessageOfNoKindIsNotShown() {
        // Here a podcastShowId that is not a number, with no topic or url to fall back on, yields
        // no payload at all.
        assertNull(router.parsePayload(mapOf("title" to "t", "podcastShowId" to "not a number")))
    }
}
