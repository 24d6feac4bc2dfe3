/*
 * Checks TimeWindow.isInRange with bounds given in epoch seconds around the value of
 * secondsSinceEpoch(). Both ends are inclusive, so a bound equal to now is in range, and one
 * second outside either end is not. A null bound, or a start of zero or less, is never in range.
 */
package app.timewindow

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The live-video time window: now within [start, end] epoch seconds, both ends included; missing or non-positive ends are out. */
class TimeWindowTest {
    /**
     * The window reads the current time itself, so the bounds are built from its own
     * secondsSinceEpoch().
     */
    private val window = TimeWindow()

    @Test
    fun nowIsInRangeBetweenAndOnItsInclusiveEnds() {
        // This waits until the clock is within the first 700 ms of a second, so the checks that
        // follow read the same whole second as now. That way the exact-end cases do not cross into
        // the next second.
        while (System.currentTimeMillis() % 1000 > 700) Thread.sleep(20)
        val now = window.secondsSinceEpoch()
        assertTrue(window.isInRange(now - 60, now + 60))
        assertTrue(window.isInRange(now, now + 60))
        assertTrue(window.isInRange(now - 60, now))
        // A start only one second after now is out of range, and so is an end one second before
        // it.
        assertFalse(window.isInRange(now + 1, now + 60))
        assertFalse(window.isInRange(now - 60, now - 1))
    }

    @Test
    fun missingOrNonPositiveEndsAreOutOfRange() {
        // These bounds are a minute away from now, so a second changing between calls cannot alter
        // the outcome.
        val now = window.secondsSinceEpoch()
        assertFalse(window.isInRange(null, now + 60))
        assertFalse(window.isInRange(now - 60, null))
        // A start of 0 is out of range even though it lies before now, so it is not read as a real
        // time.
        assertFalse(window.isInRange(0, now + 60))
        assertFalse(window.isInRange(-1, now + 60))
    }
}
