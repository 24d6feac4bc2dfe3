/*
 * Checks two rows of the Settings storage panel, reached from the More screen with the stub
 * servers up. Autoplay is read straight from UserRepository before and after its row is tapped, so
 * the store, not only the switch view, is checked. The terms row must navigate to the web view
 * with the terms URL as its argument.
 */
package com.lormeria.vision.ui.settings

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.datastore.UserRepository
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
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

/** The Settings screen's autoplay row stores its switch (on since the first run); its terms row opens the terms page. */
@RunWith(RobolectricTestRunner::class)
class SettingsOptionsTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    /**
     * The servers start with each test instance and are closed in close().
     */
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun autoplayRowStoresItsSwitchAndTermsRowOpensThePage() = runBlocking {
        val landing = openMore(app)
        val user = GlobalContext.get().get<UserRepository>()
        landing.shown.requireView().findViewById<View>(R.id.panelStorage).tap()
        // Checked before any tap, so the next assertion proves the tap turned autoplay off rather
        // than a default.
        assertTrue(user.getIsAutoplayAudioOn())

        landing.shown.requireView().findViewById<View>(R.id.optionRow1).tap()
        assertFalse(user.getIsAutoplayAudioOn())

        // The view is fetched again from landing.shown each time, since a tap may change the shown
        // screen.
        landing.shown.requireView().findViewById<View>(R.id.optionRow2).tap()
        assertEquals(R.id.fragmentWebView, landing.nav.currentDestination!!.id)
        // The expected URL comes from the same string resource, so the test follows any change to
        // it.
        assertEquals(app.getString(R.string.terms_of_use_url), landing.nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
