/*
 * Base list screen for one news category. Each subclass supplies categoryId, which is passed to
 * CategoryNewsListViewModel once the view is created; the view model loads nothing until then. The
 * same id also becomes the screen name used for analytics. Analytics objects come from Koin, and
 * navigation comes from the host activity.
 */
package app.jalvero

import ae.SearchResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.kochava.KochavaEventTracker
import androidx.navigation.NavDirections
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.news.list.BaseListFragment
import app.tracking.VisionAnalyticsEventManager
import app.work.WorkSupervisor
import app.analytics.AnalyticsConstants
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractCategoryFragment : BaseListFragment(), AnalyticsHost {

    private val categoryNewsViewModel: CategoryNewsListViewModel by viewModel()

    private val contentService by inject<WorkSupervisor>()
    override val analytics: KochavaEventTracker by inject()

    /**
     * When null, the view model never receives a category, so its kickoff never runs.
     */
    abstract val categoryId: String?

    private val categoryName: String by lazy {
        // Evaluated once, on first read, and that read needs an attached fragment because
        // getString needs resources. Ids equal to the two resource strings get fixed screen names;
        // any other id has its first letter titlecased, so sports becomes Category-Sports.
        when (categoryId) {
            getString(SearchResult.primaryCategoryId) -> getString(AnalyticsConstants.primaryCategoryScreenName)
            getString(SearchResult.secondaryCategoryId) -> getString(AnalyticsConstants.secondaryCategoryScreenName)
            else -> "Category-${categoryId?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }}"
        }
    }

    private val adConfig: VisionAnalyticsEventManager by inject()
    override val analyticsName get() = categoryName
    override val tracker get() = adConfig

    override fun createViewModel(): CategoryNewsListViewModel {
        return categoryNewsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = super.onCreateView(inflater, container, savedInstanceState)
        // Hand the category to the view model so it can load the matching feed
        lifecycleScope.launch {
            // setCategoryId suspends while it waits for the today feed, so it runs in the
            // fragment's lifecycle scope and is cancelled if the fragment is destroyed.
            categoryId?.let {
                createViewModel().setCategoryId(it)
            }
        }
        return root
    }

    override fun setupContent() {

    }

    override fun onResume() {
        super.onResume()
        trackFragment()
    }

    override fun onDataEvent(request: NavDirections?) {
        // Uses AnalyticsHost's implementation by naming that supertype; onContentSelected below
        // does the same.
        super<AnalyticsHost>.onDataEvent(request)
    }

    override fun onContentSelected(
        id: String?,
        title: String?,
        isLive: Boolean,
        isEpisode: Boolean,
        imageUrl: String?,
        category: String?
    ) {
        super<AnalyticsHost>.onContentSelected(id, title, isLive, isEpisode, imageUrl, category)
    }

    /**
     * Null when the host activity is not a NavigationController or the fragment is detached.
     */
    override val navigator: NavigationController?
        get() = activity as? NavigationController

}
