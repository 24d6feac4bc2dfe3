/*
 * Walks the Today screen's category and perspective routes, each test class building a fresh
 * TodayHost before its test and closing it after. A test taps through the host, checks the
 * navigation destination id, then reads the shown views, the back stack entry's url argument,
 * stored user state from Koin, or Robolectric shadows. Opening a video leaves the nav graph, so it
 * is checked through the next started activity instead.
 */
package com.lormeria.vision.ui.today.category

import android.content.Intent
import android.os.Vibrator
import app.datastore.UserRepository
import app.toolbar.LandingActivity
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.coreui.ui.audio.VideoActivity
import com.lormeria.vision.feature.today.ui.today.TodayHost
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The category screen from a Today category card: its list, an article and a video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CategoryTest {
    /**
     * lateinit because the host is only built in start(), once per test.
     */
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun aCategoryCardOpensItsListWhoseArticleOpensTheWebViewAndWhoseVideoPlays() {
        today.tap(today.shown("Family"))
        assertEquals(R.id.fragmentJalveRo, today.nav.currentDestination?.id)
        val root = today.screen.requireView()
        // All three stub items are checked before any tap.
        listOf("Screen-free Saturdays", "Talking with teens", "Family carols night").forEach { today.shown(it, root) }

        today.tap(today.shown("Talking with teens", root))
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/fa2.html", today.nav.currentBackStackEntry?.arguments?.getString("url"))
        // Popping returns to the category list; settling lets it redraw before the next lookup.
        today.nav.popBackStack()
        Host.settle(2)

        // The screen's view is fetched again after the pop rather than reusing the earlier root.
        today.tap(today.shown("Family carols night", today.screen.requireView()))
        val video = shadowOf(today.landing).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        // The stream URL is matched against any extra's value, so the test does not depend on the
        // extra's key.
        assertTrue(video.extras!!.keySet().any { video.extras!!.get(it) == "http://127.0.0.1:8080/media/family-carols.m3u8" })
    }
}

/**
 * A category notification tapped while the app runs (its Today feed cached) opens the landing screen on
 * its category, with the category's title and bell as its Today card gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CategoryNotificationTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun aCategoryNotificationOpensThatCategorysListWithItsTitleAndBell() {
        // newIntent hands the intent to the already running landing activity, as a notification
        // tapped while the app runs would; the category id is the lower-case "faith".
        today.controller.newIntent(Intent(today.app, AppLandingActivity::class.java)
            .putExtra(LandingActivity.notificationTypeKey, LandingActivity.categoryNotificationType)
            .putExtra("INTENT_EXTRA_KEY_CATEGORY_ID", "faith"))
        Host.settle(3)
        assertEquals(R.id.fragmentJalveRo, today.nav.currentDestination?.id)
        today.shown("Faith at work", today.screen.requireView())
        val toolbar = today.landing.binding!!.toolbarLayout
        // The toolbar title comes out as "Faith" though the intent carried only the id.
        assertEquals("Faith", toolbar.title.text.toString())
        assertTrue(toolbar.actionButton.isShown)
    }
}

/** The toolbar bell of a category: subscribed or not, and a tap toggles, stores and vibrates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CategoryBellTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theBellShowsTheStoredStateAndEachTapTogglesTheSubscription() = runBlocking {
        // The repository is read directly so the stored subscription is checked apart from the
        // bell's icon.
        val user = GlobalContext.get().get<UserRepository>()
        today.tap(today.shown("Faith"))
        val bell = today.landing.binding!!.toolbarLayout.actionButton
        assertTrue(bell.isShown)
        // createdFromResId tells which drawable the bell was given: the off icon while not
        // subscribed.
        assertEquals(R.drawable.ic_outline_notifications_off_24, shadowOf(bell.drawable).createdFromResId)
        assertFalse(user.isCategoryNameSubscribed("faith"))

        today.tap(bell)
        assertTrue(user.isCategoryNameSubscribed("faith"))
        assertEquals(R.drawable.ic_baseline_notifications_24, shadowOf(bell.drawable).createdFromResId)
        // The first tap must also vibrate for 20 ms.
        assertEquals(20L, shadowOf(today.app.getSystemService(Vibrator::class.java)).milliseconds)

        // A second tap reverses both the stored state and the icon.
        today.tap(bell)
        assertFalse(user.isCategoryNameSubscribed("faith"))
        assertEquals(R.drawable.ic_outline_notifications_off_24, shadowOf(bell.drawable).createdFromResId)
    }
}

/** The perspective screen from the Today perspectives see-all. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class PerspectiveTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun thePerspectivesSeeAllOpensTheStoredListWhoseArticleOpensTheWebView() {
        // The see-all is reached from the title of a perspective shown on Today.
        today.tap(today.seeAll("Finding quiet in a loud season"))
        assertEquals(R.id.fragmentTodayPerspective, today.nav.currentDestination?.id)
        val root = today.screen.requireView()
        today.shown("Finding quiet in a loud season", root)
        today.tap(today.shown("Why gratitude is a practice", root))
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        assertEquals("http://127.0.0.1:8080/articles/p2.html", today.nav.currentBackStackEntry?.arguments?.getString("url"))
    }
}
