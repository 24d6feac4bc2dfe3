/*
 * Two landing activity tests run against the stub servers. One reads the bottom bar's tab labels
 * in child order and taps the third tab. The other launches with URL notification extras, then
 * delivers a category notification intent to the same activity and checks where each one lands.
 * The servers start when the test instance is constructed and close after each test, while
 * Host.start runs inside each test before the activity is built.
 */
package com.lormeria.vision.ui

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.toolbar.LandingActivity
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.vision.domain.VisionApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Fetches the application context on every access.
 */
private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()

/**
 * The nav host's current back stack entry, whose destination and arguments the tests compare; !!
 * fails if the back stack is empty.
 */
private fun AppLandingActivity.destination() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentBackStackEntry!!

/** The bottom bar's tabs come from the settings rows that the settings feed stores; a tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class BottomBarTabsTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun tabsFollowTheSettingsFeedAndATapOpensItsScreen() {
        Host.start(app)
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
        Host.settle(6)
        val bar = landing.findViewById<BottomBarView>(R.id.bottom_bar)
        // Labels are read from each tab's label view in child order, so the comparison fixes both
        // which tabs exist and their order.
        val labels = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
        assertEquals(listOf("Today", "Podcasts", "Watch", "Bible", "More"), labels)

        // Index 2 is the third tab, "Watch" by the labels above; its container is the view that
        // takes the click.
        bar.getChildAt(2).findViewById<android.view.View>(R.id.container).performClick()
        Host.settle(1)
        assertEquals(R.id.fragment_video, landing.destination().destination.id)
    }
}

/** A notification's extras open their screen: a URL in the web view, later a category's news. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun notificationExtrasOpenTheirScreens() {
        Host.start(app)
        val url = Intent(app, AppLandingActivity::class.java)
            .putExtra(LandingActivity.notificationTypeKey, LandingActivity.urlNotificationType)
            .putExtra("url", "http://127.0.0.1:8080/donate.html").putExtra("title", "Give")
        val controller: ActivityController<AppLandingActivity> = Robolectric.buildActivity(AppLandingActivity::class.java, url).setup()
        Host.settle(2)
        val web = controller.get().destination()
        assertEquals(R.id.fragmentWebView, web.destination.id)
        assertEquals("http://127.0.0.1:8080/donate.html", web.arguments!!.getString("url"))
        assertEquals("Give", web.arguments!!.getString("title"))

        // newIntent hands the second intent to the running activity through onNewIntent, so this
        // checks navigation from a notification while the activity is already open.
        controller.newIntent(Intent(app, AppLandingActivity::class.java)
            .putExtra(LandingActivity.notificationTypeKey, LandingActivity.categoryNotificationType)
            .putExtra("INTENT_EXTRA_KEY_CATEGORY_ID", "faith"))
        Host.settle(2)
        val category = controller.get().destination()
        assertEquals(R.id.fragmentJalveRo, category.destination.id)
        assertEquals("faith", category.arguments!!.getString("categoryName"))
    }
}
