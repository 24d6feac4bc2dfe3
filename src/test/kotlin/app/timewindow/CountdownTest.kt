/*
 * Checks the sleep timer's Countdown on Robolectric's main looper. It covers start, the onFinish
 * callback, cancel, hasRemaining and the formatting of the remaining time. Time is moved forward
 * with idleFor on the main looper's clock, so nothing really waits.
 */
package app.timewindow

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The sleep timer's countdown: a chosen time runs the finish block (which stops playback) when it ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTest {

    @Test
    fun theFinishBlockRunsWhenTheChosenTimeEnds() {
        val countdown = Countdown()
        var finished = 0
        // The countdown runs for 30 min, that is 30 * 60 * 1000 = 1_800_000 ms.
        countdown.start(30 * 60 * 1000L)
        // The block is set after start() and is still called at the end, so it is read when the
        // countdown finishes rather than when it starts.
        countdown.onFinish = { finished++ }

        // After 29 of the 30 minutes, nothing has fired yet and time is still left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29))
        assertEquals(0, finished)
        assertTrue(countdown.hasRemaining())

        // Two more minutes bring the total to 31, which is past the end. The block runs exactly
        // once, and no time is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(1, finished)
        assertFalse(countdown.hasRemaining())
    }

    @Test
    fun aCancelledTimerNeverFinishes() {
        val countdown = Countdown()
        var finished = false
        countdown.start(60 * 1000L)
        countdown.onFinish = { finished = true }
        // Cancelling before any time passes means the block never runs, even after twice the
        // chosen time.
        countdown.cancel()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(finished)
        assertFalse(countdown.hasRemaining())
    }

    @Test
    fun remainingTimeIsShownAsMinutesOrHours() {
        val countdown = Countdown()
        // A null remaining time shows as "00:00".
        assertEquals("00:00", countdown.formatRemaining(null))
        // 1_799_500 ms is 29 min 59.5 s. The half second is dropped, so it shows as "29:59".
        assertEquals("29:59", countdown.formatRemaining(1_799_500L))
        // At one hour or more, hours are added in front: 3_725_000 ms is 01:02:05.
        assertEquals("01:02:05", countdown.formatRemaining(3_725_000L))
    }
}
