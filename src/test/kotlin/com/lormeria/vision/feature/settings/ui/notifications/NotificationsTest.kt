/*
 * Tests the push notifications screen with two shadows: one reports Play services as available,
 * the other records Firebase topic subscribe and unsubscribe calls instead of reaching Firebase.
 * The test opens More, goes through Storage to push notifications, turns off the general switch,
 * and taps the row of a Today category. It then checks both the stored preferences and the
 * recorded topic calls, in order.
 */
package com.lormeria.vision.feature.settings.ui.notifications

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.datastore.UserRepository
import au.org.vision.Host
import au.org.vision.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.settings.ui.more.findText
import com.lormeria.vision.feature.settings.ui.more.nav
import com.lormeria.vision.feature.settings.ui.more.openMore
import com.lormeria.vision.feature.settings.ui.more.shown
import com.lormeria.vision.feature.settings.ui.more.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device has Google Play services (Robolectric has none). */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = 0
}

/**
 * Firebase messaging's topic calls, which need Play services and a Firebase project: each is
 * recorded ("+topic" subscribed, "-topic" unsubscribed) and succeeds.
 */
@Implements(FirebaseMessaging::class)
class ShadowTopics {
    companion object {
        /**
         * Kept in the companion object, so it lives for the whole process and nothing here resets
         * it; PodcastPushSwitchTest clears it before its own checks.
         */
        val calls = mutableListOf<String>()
    }

    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult<Void>(null).also { calls += "+$topic" }

    @Implementation
    fun unsubscribeFromTopic(topic: String): Task<Void> = Tasks.forResult<Void>(null).also { calls += "-$topic" }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class, ShadowTopics::class])
class NotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun switchesStoreThePreferencesAndChangeTheTopics() = runBlocking {
        val landing = openMore(app)
        // the first run subscribed the general topic
        assertEquals(listOf("+general"), ShadowTopics.calls)
        landing.shown.requireView().findViewById<View>(R.id.panelStorage).tap()
        landing.shown.requireView().findViewById<View>(R.id.optionRow5).tap()
        assertEquals(R.id.fragmentPushNotifications, landing.nav.currentDestination!!.id)
        val user = GlobalContext.get().get<UserRepository>()

        // switchRowTwo is the general switch; turning it off stores false and unsubscribes
        // "general".
        landing.shown.requireView().findViewById<View>(R.id.switchRowTwo).tap()
        Host.settle(1)
        assertFalse(user.getIsGeneralPushSettings())
        // one row per Today category; its switch follows the category's topic
        landing.shown.requireView().findText("Family")!!.tap()
        Host.settle(1)
        // The row labelled Family subscribes the topic "family"; "faith", not tapped, stays
        // unsubscribed.
        assertTrue(user.isCategoryNameSubscribed("family"))
        assertFalse(user.isCategoryNameSubscribed("faith"))
        // The first-run subscribe comes first, then the two switch changes in the order they were
        // tapped.
        assertEquals(listOf("+general", "-general", "+family"), ShadowTopics.calls)
    }
}
