package au.org.vision

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lormeria.fourier.background.service.ServiceHost
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Path
import kotlin.system.exitProcess

/**
 * Starts the app in Robolectric, as a tap on its launcher icon would:
 *   mvn -q test-compile exec:exec@run-app
 * Brings up the replacement servers of stubs/ on the ports that serverStaticUrl and serverUrl name
 * (the feeds from stubs/data, or the folder -Drunapp.data gives), takes the host's part (Host,
 * ServiceHost: the player service that the app binds is created), launches the manifest's LAUNCHER
 * activity, lets the main looper run, follows the activity it starts, and writes the screen it shows to target/run-app.png and its visible text to
 * target/run-app.txt. Not picked up by Surefire (no *Test name).
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        println("run-app: ${if (result.wasSuccessful()) "OK" else "FAILED"}")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ServiceHost::class])
class AppSession {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Host.start(app)
        val servers = Host.servers(app, Path.of(System.getProperty("runapp.data", "stubs/data")))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        val seconds = System.getProperty("runapp.seconds", "8").toLong()
        Host.settle(seconds)
        // the launcher hands over to the next screen: start it the way the system would
        shadowOf(activity).nextStartedActivity?.let { next: Intent ->
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup().get()
            Host.settle(seconds)
        }
        println("run-app: application=${app.javaClass.name} screen=${activity.javaClass.name}")
        val root = activity.window.decorView
        val text = StringBuilder()
        collectText(root, text)
        File("target/run-app.txt").writeText(text.toString())
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/run-app.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        print(text)
        println("run-app: wrote target/run-app.png and target/run-app.txt")
        servers.close()
    }

    private fun collectText(v: View, out: StringBuilder) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out.append(v.text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) collectText(v.getChildAt(i), out)
    }
}
