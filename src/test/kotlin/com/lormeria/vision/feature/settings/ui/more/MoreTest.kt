/*
 * Holds helpers for the settings tests: finding shown text, tapping as a user would, and reading
 * the nav controller and the shown fragment. It also holds openMore, which starts the app and taps
 * the More tab. MoreTest walks from More into About, Storage with its push notifications row, and
 * Help, checks each destination, and goes back up between branches. The notification tests in the
 * sibling package import these helpers.
 */
package com.lormeria.vision.feature.settings.ui.more

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shown view whose text is [text], searched from this view down. */
fun View.findText(text: String): View? {
    // Only shown TextViews match, so a hidden copy of the same text is passed over; the search
    // runs depth-first in child order.
    if (this is TextView && this.text.toString() == text && isShown) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** Clicks the first clickable view at or above this one, as a tap on the text would. */
fun View.tap() {
    var view: View? = this
    // A label inside a clickable row clicks the row; view!! throws if no clickable view is found
    // up to the root.
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    Host.settle(1)
}

val AppLandingActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

val AppLandingActivity.shown: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** The app started as a user's tap starts it, its feeds fetched, then the More tab tapped. */
fun openMore(app: VisionApp): AppLandingActivity {
    Host.start(app)
    val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
    Host.settle(4)
    // Searches the whole window from the decor view, so the bottom bar's "More" label is found
    // wherever it sits.
    landing.window.decorView.findText("More")!!.tap()
    return landing
}

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun moreTabOpensItsLinksSettingsNotificationsAndProfile() {
        val landing = openMore(app)
        assertTrue(landing.shown is MoreFragment)

        landing.shown.requireView().findViewById<View>(R.id.panelAbout).tap()
        assertEquals(R.id.fragmentWebView, landing.nav.currentDestination!!.id)
        // About opens the web view with the address from the about_us_url string resource.
        assertEquals(app.getString(R.string.about_us_url), landing.nav.currentBackStackEntry!!.arguments!!.getString("url"))
        landing.nav.navigateUp()
        Host.settle(1)

        landing.shown.requireView().findViewById<View>(R.id.panelStorage).tap()
        assertEquals(R.id.fragmentSettings, landing.nav.currentDestination!!.id)
        // On the settings screen, optionRow5 leads to push notifications.
        landing.shown.requireView().findViewById<View>(R.id.optionRow5).tap()
        assertEquals(R.id.fragmentPushNotifications, landing.nav.currentDestination!!.id)
        landing.nav.navigateUp()
        // Two steps up go from push notifications past settings back to More.
        landing.nav.navigateUp()
        Host.settle(1)

        landing.shown.requireView().findViewById<View>(R.id.panelHelp).tap()
        // Help leads to the login screen.
        assertEquals(R.id.fragmentLogin, landing.nav.currentDestination!!.id)
    }
}
