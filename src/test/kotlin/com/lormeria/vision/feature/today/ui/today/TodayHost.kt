package com.lormeria.vision.feature.today.ui.today

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import com.lormeria.vision.ui.AppLandingActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.nio.file.Path

/**
 * The started app on its Today tab, for the Today, news, category and web view tests: the
 * servers of stubs/, the landing activity and the work it starts, and ways to find and tap what
 * the screen shows. Tests using it run on a tall screen so that every Today row is laid out.
 */
internal class TodayHost(data: Path = Path.of("stubs", "data"), extras: Intent.() -> Unit = {}) : AutoCloseable {
    val app: VisionApp = ApplicationProvider.getApplicationContext()
    private val servers: AutoCloseable
    val controller: ActivityController<AppLandingActivity>
    val landing: AppLandingActivity

    init {
        Host.start(app)
        servers = Host.servers(app, data)
        controller = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java).apply(extras)).setup()
        landing = controller.get()
        Host.settle(8)
    }

    override fun close() = servers.close()

    val nav: NavController
        get() = (landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    val screen: Fragment
        get() = (landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The shown view whose content description (the tappable card) or else text is [label]. */
    fun shown(label: String, root: View = landing.window.decorView): View =
        views(root).firstOrNull { it.isShown && it.contentDescription?.toString() == label }
            ?: views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == label }
            ?: throw AssertionError("'$label' not shown; shown: ${texts(root)}")

    fun texts(root: View = landing.window.decorView): List<String> =
        views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }.toList()

    /** The see-all button of the Today carousel that shows [label]. */
    fun seeAll(label: String): Button {
        val carousel = views(landing.window.decorView).filterIsInstance<CarouselViewV2>()
            .first { c -> views(c).any { it.isShown && (it.contentDescription?.toString() == label || (it as? TextView)?.text?.toString() == label) } }
        return views(carousel).filterIsInstance<Button>().first()
    }

    /** Taps [view], or the nearest view around it that takes taps, as a finger on it would. */
    fun tap(view: View, seconds: Long = 3) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        Host.settle(seconds)
    }

    /** Back to the Today tab, as the toolbar's back button does. */
    fun backToToday() {
        nav.popBackStack(R.id.fragmentToday, false)
        Host.settle(2)
    }

    companion object {
        fun views(root: View): Sequence<View> = sequence {
            yield(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
        }
    }
}
