/*
 * Builds the tiles view on its own, gives it three tile models and checks where they land. A click
 * is expected to hand the tapped tile's payload to the listener. Setting an equal list again is
 * expected to keep the existing child views.
 */
package com.lormeria.bardeen.feature.live_streaming.live

import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import au.org.vision.R
import com.lormeria.bardeen.feature.live_streaming.live.StreamTileListView.TileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live-stream tiles row (no screen of the app places it): a tapped tile hands its model to the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamTileListViewTest {

    @Test
    fun aTappedTileGivesTheListenerItsPayload() {
        val view = StreamTileListView(ApplicationProvider.getApplicationContext<Application>())
        val tapped = mutableListOf<Any?>()
        // The listener records only each tile's payload, so the assertion below compares plain
        // strings.
        view.setTapTileListener { tile, _ -> tapped += tile.payload }
        view.setRemoteChannels(listOf(TileModel("a", "", "radio-a"), TileModel("b", "", "radio-b"), TileModel("c", "", "radio-c")))

        val row1 = view.findViewById<ViewGroup>(R.id.rowLiveStreamChannelRow1)
        // All three tiles fit in the first row, and the second row stays empty.
        assertEquals(3, row1.childCount)
        assertEquals(0, view.findViewById<ViewGroup>(R.id.rowLiveStreamChannelRow2).childCount)
        // Child 1 is the second model, so its payload "radio-b" is expected.
        row1.getChildAt(1).performClick()
        assertEquals(listOf<Any?>("radio-b"), tapped)

        val shown = row1.getChildAt(0)
        view.setRemoteChannels(listOf(TileModel("a", "", "radio-a"), TileModel("b", "", "radio-b"), TileModel("c", "", "radio-c")))
        // The same view instance, not an equal copy, shows that an unchanged list does not rebuild
        // the row.
        assertSame(shown, row1.getChildAt(0))
    }
}
