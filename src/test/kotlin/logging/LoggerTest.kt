package logging

import android.app.Application
import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The logging facade over Timber, and the crash-report tree the app plants when Crashlytics is on:
 * info, warnings and errors reach the crash log, errors also its last-error key, throwables its
 * recorded exceptions; debug lines stay out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTest {

    private val lines = mutableListOf<String>()

    private val sink = object : LoggerTree.Logger {
        override fun wtf(message: String?) { lines += "wtf $message" }
        override fun logPriority(priority: Int, tag: String?, message: String) { lines += "$priority $message" }
        override fun logThrowable(t: Throwable) { lines += "throwable ${t.message}" }
    }

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun facadeCallsReachTheCrashReportTreeByPriority() {
        Timber.plant(LoggerTree(sink))
        Logger.d("debug %d", 1)
        Logger.info("info %s", "a")
        app.logging.Logger.warning("warn")
        Logger.error("failed %s", "b")
        Logger.logException(IllegalStateException("boom"), "caught")

        assertEquals(listOf(
            "${Log.INFO} info a",
            "${Log.WARN} warn",
            "${Log.ERROR} failed b", "wtf failed b",
        ), lines.take(4))
        assertEquals("throwable boom", lines.last())
        assertEquals(listOf("${Log.ERROR} caught", "wtf caught"), lines.subList(4, 6).map { it.substringBefore("\n") })
    }
}
