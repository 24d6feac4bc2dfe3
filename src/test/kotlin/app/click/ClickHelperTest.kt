/*
 * Checks three ways of routing clicks through ClickHelper: a mutable helper that forwards to
 * whichever handler is bound, a subclass whose view listener and content-URL events arrive at its
 * item handler wrapped as payloads, and a simple helper built from one lambda. The local Handler
 * records item and see-all payloads in separate lists, so each test can compare what arrived on
 * which channel.
 */
package app.click

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.click.model.ClickDefaults
import app.click.model.ClickEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The click routing that cards and carousels hand their payloads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickHelperTest {

    /**
     * A fixed icon and playlist flag let the test check, by value, that the mutable helper
     * forwards these two properties once bound.
     */
    private class Handler(override val notificationIconRes: Int, override val isPlaylistOn: Boolean) : ClickHelper() {
        val items = mutableListOf<ClickPayload>()
        val seeAll = mutableListOf<ClickPayload>()
        override val onSeeAllButtonClick: (ClickPayload) -> Unit = { seeAll += it }
        override val onItemClick: (ClickPayload) -> Unit = { items += it }
    }

    @Test
    fun aMutableHelperDropsClicksUntilBoundThenForwardsThemEvenThroughSavedReferences() {
        val helper = MutableClickHelper(ClickHelperTest::class.java)
        // The function is read before binding, so the later assertion shows the saved reference
        // reaches the handler bound afterwards rather than keeping the unbound behaviour.
        val saved = helper.onItemClick
        saved(ClickPayload())
        // Before any bind the click goes nowhere and isPlaylistOn reads false.
        assertFalse(helper.isPlaylistOn)

        val handler = Handler(notificationIconRes = 42, isPlaylistOn = true)
        helper.bind(handler)
        saved(ClickPayloadAny("card"))
        helper.onSeeAllButtonClick(ClickPayloadAny("more"))

        // The empty payload clicked before binding is absent: only the card click made after bind
        // reached the handler.
        assertEquals(listOf(ClickPayloadAny("card")), handler.items)
        assertEquals(listOf(ClickPayloadAny("more")), handler.seeAll)
        assertEquals(42, helper.notificationIconRes)
        assertTrue(helper.isPlaylistOn)
    }

    @Test
    fun aViewsClickListenerAndAContentUrlEventReachTheItemHandlerWrapped() {
        val handler = Handler(notificationIconRes = 0, isPlaylistOn = false)
        val view = View(ApplicationProvider.getApplicationContext())
        // The listener wraps the given value as a ClickPayloadAny when the view is clicked.
        view.setOnClickListener(handler.getClickListener("alert"))
        view.performClick()
        val event = ClickEvents.WebUrl("http://127.0.0.1:8080/page", "Page")
        handler.contentUrlHandler(event)

        // Both routes end in the item handler, in call order: the view's value as ClickPayloadAny,
        // then the URL event as ClickPayloadContentUrl.
        assertEquals(listOf(ClickPayloadAny("alert"), ClickPayloadContentUrl(event)), handler.items)
    }

    @Test
    fun aSimpleHelperKeepsItsGivenHandlerAndTheDefaultNotificationIcon() {
        val clicked = mutableListOf<ClickPayload>()
        val helper = SimpleClickHelper(onItemClick = { clicked += it }, isPlaylistOn = true)
        helper.onItemClick(ClickPayloadAny(1))
        helper.onSeeAllButtonClick(ClickPayloadAny(2))

        // The see-all click does not reach the onItemClick lambda, so clicked holds only the first
        // payload.
        assertEquals(listOf(ClickPayloadAny(1)), clicked)
        assertEquals(ClickDefaults.notificationIconRes, helper.notificationIconRes)
    }
}
