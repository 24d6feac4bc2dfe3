@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package app.scrollheader

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.faraday.view.collapsibletext.CollapsibleTextView
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.video.ElteTorFragment
import com.lormeria.vision.ui.video.VideoHomeFragment
import com.lormeria.vision.ui.video.composeRoot
import com.lormeria.vision.ui.video.currentFragment
import com.lormeria.vision.ui.video.openWatchTab
import com.lormeria.vision.ui.video.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The texts and content descriptions of [node] and everything under it. */
private fun labels(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) + node.children.flatMap(::labels)

/** Taps the clickable node whose labels are exactly [label], as a finger on it would. */
private fun ViewRootForTest.tap(label: String) {
    measureAndLayoutForTest()
    fun find(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.OnClick in it.config && labels(it) == listOf(label) }
            ?: node.children.firstNotNullOfOrNull(::find)
    val node = find(semanticsOwner.unmergedRootSemanticsNode) ?: error("nothing clickable shows $label")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** This view and every view under it. */
private fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).tree() } } ?: emptyList())

private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

/**
 * A show tapped on the Watch tab opens its profile: the collapsing toolbar with the show's title
 * and back arrow over the list, the hero, the collapsible description, the ad slot and the show's
 * own videos; the back arrow returns to the Watch tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ShowProfileHeaderTest {
    private val app get() = ApplicationProvider.getApplicationContext<VisionApp>()
    private val servers = Host.servers(app)

    @After
    fun tearDown() = servers.close()

    @Test
    fun aShowTappedOnTheWatchTabOpensItsProfileAndTheBackArrowReturns() {
        val landing = openWatchTab()
        composeRoot(landing.currentFragment().requireView())!!.tap("Sunday Live")
        Host.settle(3)

        val profile = landing.currentFragment()
        assertTrue(profile.javaClass.name, profile is ElteTorFragment)
        val root = composeRoot(profile.requireView())!!
        val texts = root.texts()
        assertTrue(texts.toString(), texts.count { it == "Sunday Live" } >= 2)
        assertTrue(texts.toString(), "All Videos" in texts)
        assertTrue(texts.toString(), "Carols by candlelight" in texts)
        assertFalse(texts.toString(), "Morning Show: best bits" in texts)
        val description = profile.requireView().all<CollapsibleTextView>().single()
        assertEquals("The Sunday service, live.", description.txtMain.text.toString())
        assertEquals(1, profile.requireView().all<BaseAdView>().size)

        root.tap("back")
        Host.settle(2)
        assertTrue(landing.currentFragment().javaClass.name, landing.currentFragment() is VideoHomeFragment)
    }
}

/** The collapsing toolbar fades in over the header's height less its own as the list scrolls. */
class ToolbarAlphaTest {
    private val toolbar = ToolbarComposable(Color.White, Color.Black, null)

    @Test
    fun alphaFollowsTheScrollBetweenTheToolbarAndTheHeaderBottom() {
        assertEquals(0f, toolbar.scrollAlpha(100, 300, -5))
        assertEquals(0f, toolbar.scrollAlpha(100, 300, 0))
        assertEquals(0.5f, toolbar.scrollAlpha(100, 300, 100))
        assertEquals(0.99f, toolbar.scrollAlpha(100, 300, 198))
        assertEquals(1f, toolbar.scrollAlpha(100, 300, 199))
        // a header no taller than the toolbar shows it at once
        assertEquals(1f, toolbar.scrollAlpha(100, 80, 0))
    }
}
