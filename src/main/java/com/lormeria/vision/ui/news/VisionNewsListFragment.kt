/*
 * Shows the news list and, when its content is set up, queues a one-time background news download
 * and suspends until that work finishes. The request uses the scheduler's constraints and a key
 * built from the worker class and empty input, and any exception is only logged. Clicks on list
 * items either show an alert or open the article URL in a web view. Each resume reports the screen
 * under a name read from resources.
 */
package com.lormeria.vision.ui.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import au.org.vision.R
import com.lormeria.vision.feature_bardeen.domain.news.VisionNewsDownloadWorker
import app.navigation.MainDirections
import app.click.model.ClickEvents
import app.kochava.KochavaEventTracker
import kotlinx.coroutines.launch
import app.news.list.BaseListFragment
import app.news.list.NewsListViewModel
import logging.Logger
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.VisionAnalyticsEventManager
import app.work.WorkSupervisor

class VisionNewsListFragment : BaseListFragment(), AnalyticsHost {

    /**
     * Resolved lazily because requireContext throws before the fragment is attached, so the first
     * read must happen after attach.
     */
    private val screenName: String by lazy {
        requireContext().getString(R.string.analytics_screen_name_news)
    }
    override val tracker: VisionAnalyticsEventManager by inject()
    override val analyticsName: String
        get() = screenName
    override val analytics: KochavaEventTracker by inject()
    val downloadScheduler: WorkSupervisor by inject()

    private val newsListViewModel: NewsListViewModel by viewModel()

    override fun setupContent() {
        // The coroutine runs in the fragment's lifecycle scope, so the wait is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            val scheduler = downloadScheduler
            // The input is empty, so the key generated below is the same on every call and
            // repeated setups share one unique work name.
            val inputData = Data.Builder().build()
            val networkRequiredConstraint = scheduler.constraints
            val workName = scheduler.tracker.generateKey(VisionNewsDownloadWorker::class.java, inputData)
            // Enqueue the download once and wait for it to finish; failures are only logged
            try {
                val request = OneTimeWorkRequest.Builder(VisionNewsDownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(inputData)
                    .build()
                // With KEEP, any unfinished work already queued under this name stays in place
                // rather than being replaced.
                scheduler.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
                val workInfo: LiveData<WorkInfo> = scheduler.workManager.getWorkInfoByIdLiveData(request.id)
                scheduler.awaitWork(workInfo)
            } catch (e: Exception) {
                Logger.error(e, "Error running worker %s", VisionNewsDownloadWorker::class.java.simpleName)
                WorkInfo.State.FAILED
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackFragment()
    }

    /**
     * Click event types other than these two are ignored.
     */
    override fun onItemClicked(action: ClickEvents) {
        if (action is ClickEvents.PreRollSource) {
            showAlert(action.title, action.message, false, false, null, null)
        } else if (action is ClickEvents.WebUrl) {
            openArticle(action)
        }
    }

    /**
     * Open the article
     */
    private fun openArticle(action: ClickEvents.WebUrl) {
        navigate(
            MainDirections.webviewAction(
                action.url,
                null,
                getString(R.string.analytics_screen_name_news_article),
                false
            )
        )
    }

    /**
     * Null when the host activity does not implement NavigationController or the fragment is
     * detached.
     */
    override val navigator: NavigationController? get() = activity as? NavigationController

    override fun createViewModel() = newsListViewModel
}
