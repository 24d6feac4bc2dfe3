/*
 * Holds the helpers the Watch tests share: finding the Compose root inside a view, reading every
 * text it shows, opening the Watch tab, and reading the current navigation fragment. It also holds
 * one test that checks the served feed both in the VideoDao and on the home screen. openWatchTab
 * must come first in a test. It starts Host against the app, builds and sets up
 * AppLandingActivity, settles, clicks the bottom bar's Watch entry and settles again.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.lormeria.vision.ui.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.data.dao.VideoDao
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()

/** The Compose root inside [view], laid out anew (Compose doesn't refresh on its own here). */
internal fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Every text the Compose tree shows. */
internal fun ViewRootForTest.texts(): List<String> {
    measureAndLayoutForTest()
    val texts = mutableListOf<String>()
    // A node's own texts are appended before its children's, so the list follows the tree's
    // pre-order.
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::walk)
    }
    // Reads the unmerged tree, so texts that Compose would merge into a parent still appear one by
    // one.
    walk(semanticsOwner.unmergedRootSemanticsNode)
    return texts
}

/** Starts the app against the servers, taps the Watch tab and returns the landing activity. */
internal fun openWatchTab(): AppLandingActivity {
    // Host.start runs before the activity is built, so the activity starts against the test
    // servers.
    Host.start(app)
    // Robolectric's setup() takes the activity through create, start and resume, and makes it
    // visible.
    val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
    Host.settle(6)
    val bar = landing.findViewById<BottomBarView>(R.id.bottom_bar)
    // Picks the bottom-bar child whose label reads exactly "Watch". first throws if no entry has
    // that label.
    val watch = (0 until bar.childCount).map { bar.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.label).text.toString() == "Watch" }
    // The click goes to the entry's container view, not to the entry itself.
    watch.findViewById<View>(R.id.container).performClick()
    Host.settle(3)
    return landing
}

/**
 * The NavHostFragment's primary navigation fragment is the screen now shown. The !! fails if none
 * is set, and the cast fails if nav_host_fragment holds another kind of fragment.
 */
internal fun AppLandingActivity.currentFragment() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** The Watch tab shows the served feed: the videos are stored, the featured card and All Videos row are drawn. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class VideoHomeTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun watchTabShowsTheServedVideos() {
        val landing = openWatchTab()
        // Takes the first emission of the 100 latest videos from the VideoDao registered in Koin's
        // global context, keeping their media IDs.
        val stored = runBlocking { GlobalContext.get().get<VideoDao>().observeLatest(100).first() }.map { it.mediaId }
        // containsAll lets other stored videos pass, as long as v1 and v2 are there.
        assertTrue(stored.toString(), stored.containsAll(listOf("v1", "v2")))

        val fragment = landing.currentFragment()
        assertTrue(fragment.javaClass.name, fragment is VideoHomeFragment)
        val texts = composeRoot(fragment.requireView())!!.texts()
        assertTrue(texts.toString(), "Carols by candlelight" in texts)
        assertTrue(texts.toString(), "All Videos" in texts)
        assertTrue(texts.toString(), "Morning Show: best bits" in texts)
    }
}
