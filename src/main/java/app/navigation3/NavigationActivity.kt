package app.navigation3

import androidx.appcompat.app.AppCompatActivity
import app.kochava.KochavaEventTracker
import app.nav.options.NavDirection
import app.tracking.VisionAnalyticsEventManager
import org.koin.android.ext.android.inject

/**
 * Base activity that provides the analytics services and navigates through the
 * [NavigationController.navController] supplied by subclasses, which may not exist.
 */
abstract class NavigationActivity : AppCompatActivity(), NavigationController {

    val tracker: VisionAnalyticsEventManager by inject()
    val analytics: KochavaEventTracker by inject()

    /**
     * Delegates to the interface default, which does nothing when navController is null and logs
     * any failure instead of throwing.
     */
    override fun navigate(directions: NavDirection) = super<NavigationController>.navigate(directions)

    override fun navigateUp() = super<NavigationController>.navigateUp()
}
