/*
 * Checks BibleListAdapter's rows under Robolectric with a plain Application. Two John chapters are
 * bound. Each row's title reads Chapter n, the book name lands in timeAgoText, only the row at
 * position 0 shows Now playing, and a click on a row's container passes that row's chapter to the
 * adapter's callback.
 */
package app.bible.ui

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.bible.BibleEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BibleListAdapterTest {

    /**
     * Every chapter has book order 43 and no url; only its id and number differ.
     */
    private fun chapter(n: Int) = BibleEntity(n.toLong(), false, "John", 43, n, null, null)

    @Test
    fun rowsInflateFromTheLayoutAndOnlyTheFirstShowsNowPlaying() {
        val clicked = mutableListOf<BibleEntity>()
        val adapter = BibleListAdapter { clicked += it }
        adapter.setItems(arrayListOf(chapter(1), chapter(2)))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        // Each holder is created and bound by hand, with no RecyclerView, to check one position at
        // a time.
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }

        assertEquals(2, adapter.itemCount)
        assertEquals("Chapter 1", first.titleText.text.toString())
        assertEquals("John", first.timeAgoText.text.toString())
        assertEquals("Now playing", first.nowPlayingText.text.toString())
        assertEquals(View.VISIBLE, first.nowPlayingText.visibility)
        // The second row's label is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, second.nowPlayingText.visibility)
        second.container.performClick()
        assertEquals(listOf(chapter(2)), clicked)
    }
}
