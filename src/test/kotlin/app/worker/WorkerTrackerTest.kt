/*
 * Checks SharedPreferencesWorkerTracker, which decides whether a worker is due to run. A worker is
 * due if its key has never had a success time saved, or if its last success is older than the
 * window it is given. The keys combine a worker class with its input data. Success times are saved
 * relative to the tracker's own nowMillis.
 */
package app.worker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tracker's time windows: how often each worker may run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerTrackerTest {
    /**
     * The tracker stores its data in the Robolectric application's SharedPreferences, which start
     * empty for each test.
     */
    private val tracker = SharedPreferencesWorkerTracker(ApplicationProvider.getApplicationContext())

    @Test
    fun aWorkerThatNeverRanIsDue() = runBlocking {
        // A key with no saved success time counts as due, whatever the window.
        assertTrue(tracker.hasTimeElapsed("never", 60_000L))
    }

    @Test
    fun aWorkerIsDueOnlyOnceItsWindowHasPassed() = runBlocking {
        // A success 30 s ago falls inside a 60 s window, so the worker is not due. Saving again
        // for the same key overwrites the time, and at 61 s back it is due.
        tracker.saveSuccessTime("settings", tracker.nowMillis - 30_000L)
        assertFalse(tracker.hasTimeElapsed("settings", 60_000L))
        tracker.saveSuccessTime("settings", tracker.nowMillis - 61_000L)
        assertTrue(tracker.hasTimeElapsed("settings", 60_000L))
    }

    @Test
    fun keysTellWorkersAndTheirInputApart() {
        // The same worker class with different input data gives different keys, and each key
        // starts with the class's name.
        val a = tracker.generateKey(String::class.java, androidx.work.Data.Builder().putString("id", "1").build())
        val b = tracker.generateKey(String::class.java, androidx.work.Data.Builder().putString("id", "2").build())
        assertTrue(a != b && a.startsWith("java.lang.String"))
    }
}
