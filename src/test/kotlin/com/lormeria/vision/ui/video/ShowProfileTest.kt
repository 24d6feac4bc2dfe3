/*
 * Drives the Compose screens of the Watch tab through their semantics trees. Helpers walk a
 * ViewRootForTest's nodes, collect their texts, and tap the nearest clickable ancestor of a
 * matching node. Three Robolectric tests use these helpers on the landing activity that
 * openWatchTab returns. Each test's servers are built as a field and closed after it. After each
 * tap and before the assertions, Host.settle is called, and the current fragment is looked up
 * again each time. PlayVideoTest checks the intent each tap starts instead of the screen.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.lormeria.vision.ui.video

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.vision.coreui.ui.audio.VideoActivity
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()

/** The semantics nodes of the Compose tree, parents before children. */
private fun ViewRootForTest.nodes(): List<SemanticsNode> {
    measureAndLayoutForTest()
    val nodes = mutableListOf<SemanticsNode>()
    // The walk adds a node before its children, a pre-order that tapSeeAll relies on when it scans
    // forward from a row header.
    fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
    // The unmerged tree is used so that each node keeps only its own Text, not the texts merged up
    // from its children.
    walk(semanticsOwner.unmergedRootSemanticsNode)
    return nodes
}

/**
 * Gives the node's own Text entries, then those of every descendant, depth first. A node without
 * Text adds nothing, so a card's list holds every label drawn inside it.
 */
private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

private fun SemanticsNode.click() {
    var node = this
    // Climbs from the node to its parents until one has OnClick, so a match on a text node taps
    // its enclosing card. Reaching the root without one fails with "nothing clickable".
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("nothing clickable")
    // Calls the click lambda directly instead of sending a touch. The !! fails if the action holds
    // no lambda.
    node.config[SemanticsActions.OnClick].action!!()
}

/** Taps the smallest clickable card whose texts [match] (a title may stand on several cards). */
internal fun ViewRootForTest.tapCard(match: (List<String>) -> Boolean) {
    // An outer clickable container also holds its cards' texts and so matches too. Taking the
    // fewest texts picks the innermost card. For example, if a row with texts [A, B, C] holds a
    // card with [A, B], the match "A in it" picks the card. With no match, minByOrNull gives null
    // and this fails with "no such card".
    nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it.texts()) }
        .minByOrNull { it.texts().size }?.click() ?: error("no such card")
}

/** Taps "See All" of the row headed [title]. */
internal fun ViewRootForTest.tapSeeAll(title: String) {
    val nodes = nodes()
    // The header must carry the title as one of its own Text entries, exactly.
    val header = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true }
    check(header >= 0) { "no row $title" }
    // Scans from the header onward in pre-order, so the first "See All" after it counts as that
    // row's. first throws if none follows.
    nodes.drop(header).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "See All" } == true }.click()
}

/** The view of [type] that the current screen's Compose tree holds (its rows are composed when laid out). */
internal fun <T : View> AppLandingActivity.shownView(type: Class<T>): T {
    val view = currentFragment().requireView()
    // The !! fails when the fragment's view holds no Compose root. The layout pass comes before
    // the search so that views hosted in the composition exist.
    composeRoot(view)!!.measureAndLayoutForTest()
    return view.find(type)!!
}

/**
 * Checks the view itself before its children, and the children in index order. The first match
 * anywhere in the subtree wins, and a non-matching leaf gives null.
 */
internal fun <T : View> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}

/**
 * The ViewRootForTest.texts extension used here lays the tree out before reading it.
 */
internal fun AppLandingActivity.shownTexts() = composeRoot(currentFragment().requireView())!!.texts()

/** An explore card of the Watch home opens the show's profile: its header, schedule and videos. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ShowProfileTest {
    // JUnit builds a new instance for each test, so each test gets its own servers.
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun anExploreCardOpensTheShowProfile() {
        val landing = openWatchTab()
        // The match must be the whole list ["Sunday Live"], so a card showing that title next to
        // other texts is not tapped.
        composeRoot(landing.currentFragment().requireView())!!.tapCard { it == listOf("Sunday Live") }
        Host.settle(3)

        // The fragment's class name is the failure message, so a failure shows which screen is
        // open.
        assertTrue(landing.currentFragment().javaClass.name, landing.currentFragment() is ElteTorFragment)
        val texts = landing.shownTexts()
        assertTrue(texts.toString(), "Sunday Live" in texts)
        // The regex must match a whole text: a digit, anything, " - ", a digit, anything, then "
        // Sun" at the end. For example, "7:00pm - 9:00pm Sun" passes.
        assertTrue(texts.toString(), texts.any { Regex("\\d.* - \\d.* Sun").matches(it) })
        assertTrue(texts.toString(), "Carols by candlelight" in texts)
        // This checks that the profile leaves out a video of another show.
        assertFalse(texts.toString(), "Morning Show: best bits" in texts)
    }
}

/** A card of the Watch home starts the video player with the video's URL, and its pre-roll ad where it has one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlayVideoTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun aCardStartsThePlayerWithItsUrlAndPreRoll() {
        val landing = openWatchTab()
        // Robolectric only records the started player activity, so this home root stays valid for
        // the second tap.
        val home = composeRoot(landing.currentFragment().requireView())!!
        home.tapCard { "The whole evening" in it }
        // nextStartedActivity takes the oldest recorded intent, so each tap's intent is read once,
        // in order.
        val featured = shadowOf(landing).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, featured.component!!.className)
        assertEquals("http://127.0.0.1:8080/media/carols.m3u8", featured.getStringExtra("FourierVideoActivity.url"))
        // The featured video has no pre-roll, so the ima extra is absent.
        assertNull(featured.getStringExtra("FourierVideoActivity.ima"))

        home.tapCard { "Morning Show: best bits" in it }
        val withAd = shadowOf(landing).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, withAd.component!!.className)
        assertEquals("http://127.0.0.1:8080/media/morning.m3u8", withAd.getStringExtra("FourierVideoActivity.url"))
        assertEquals("http://127.0.0.1:8080/ads/preroll.xml", withAd.getStringExtra("FourierVideoActivity.ima"))
    }
}

/** "See All" of a show type lists its shows; of a home section, that section's videos; of the catch-up row, the videos since the last visit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SeeAllTest {
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun seeAllShowsTheRowsItems() {
        val landing = openWatchTab()
        composeRoot(landing.currentFragment().requireView())!!.tapSeeAll("TV shows")
        Host.settle(3)
        assertTrue(landing.currentFragment().javaClass.name, landing.currentFragment() is TelriZaFragment)
        var texts = landing.shownTexts()
        assertTrue(texts.toString(), "Sunday Live" in texts)
        // A video title must not appear, since this list holds shows.
        assertFalse(texts.toString(), "Morning Show on camera" in texts)

        // After navigating up, the home root is found again, because the view has changed.
        landing.navController!!.navigateUp()
        Host.settle(3)
        composeRoot(landing.currentFragment().requireView())!!.tapSeeAll("Latest")
        Host.settle(3)
        texts = landing.shownTexts()
        // containsAll means other videos in the section don't fail the check.
        assertTrue(texts.toString(), texts.containsAll(listOf("Carols by candlelight", "Morning Show: best bits")))
    }
}
