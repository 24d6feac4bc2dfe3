/*
 * One test follows the launch path through the splash activity built from the package's launch
 * intent. First it leaves a splash early and checks that nothing is started. Then it keeps a
 * splash until it starts the landing activity with the launch intent's url extra. That landing
 * activity is built from the started intent and checked for its toolbar and bottom bar. Time moves
 * only through the main looper's idleFor, so the splash's delay runs in virtual time.
 */
package com.lormeria.vision.ui

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.landing.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensTheLandingScreenWithItsToolbarAndBottomBar() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        // The launch intent resolves the package's launcher activity, and the url extra is added
        // to show that it is passed on.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("url", "https://example.org/page")
        // a splash that the user leaves within its second opens nothing
        val left = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        left.pause().stop().destroy()
        // The splash was left at 500 ms; idling another 1100 ms takes the clock to 1600 ms, past
        // one second from its start, so any start still scheduled would already have run before
        // the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertNull(shadowOf(left.get()).nextStartedActivity)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // 1100 ms carries this splash past its one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AppLandingActivity::class.java.name, next.component!!.className)
        assertEquals("https://example.org/page", next.getStringExtra("url"))
        assertTrue(splash.isFinishing)

        // Built from the intent the splash started, so the landing activity receives the forwarded
        // url extra.
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.toolbar_layout).visibility)
        assertNotNull(landing.findViewById<BottomBarView>(R.id.bottom_bar))
    }
}
