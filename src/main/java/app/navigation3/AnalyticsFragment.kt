package app.navigation3

import androidx.annotation.StringRes
import app.kochava.KochavaEventTracker
import app.tracking.VisionAnalyticsEventManager
import base.BaseFragment
import org.koin.android.ext.android.inject

/**
 * Base fragment that tracks its screen and forwards navigation to the hosting
 * [NavigationController], which may not exist.
 */
abstract class AnalyticsFragment() : BaseFragment(), AnalyticsHost {

    /**
     * Lazy because requireContext() throws before attach. The name is resolved on first access and
     * then cached.
     */
    override val analyticsName: String by lazy { requireContext().getString(getAnalyticsFragmentNameRes()) }

    @StringRes
    abstract fun getAnalyticsFragmentNameRes(): Int

    override val tracker: VisionAnalyticsEventManager by inject()
    override val analytics: KochavaEventTracker by inject()

    override val navigator: NavigationController?
        get() = activity as? NavigationController

    override fun onResume() {
        super.onResume()
        trackFragment()
    }
}
