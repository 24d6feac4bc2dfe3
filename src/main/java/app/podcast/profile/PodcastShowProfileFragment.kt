/*
 * Base screen for a podcast show profile. It inflates a data-bound layout, fills a lazily created
 * adapter from the show view model, and uses the show title to decide once whether the collapsing
 * header may expand. Item actions given to the adapter send subscribe, download, cancel and
 * local-file checks back into this fragment. A download enqueues a WorkManager job tagged with the
 * episode title, then observes a download state keyed by that title and pushes each change into
 * the adapter row that findEpisodePosition returns. Subclasses supply the view model, work
 * supervisor, playback source, feature flags and navigation.
 */
package app.podcast.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.download2.DownloadLiveData
import app.download2.DownloadState as DownloadStatus
import app.download2.fileExists
import app.ui.card.BindingBase
import app.work.WorkSupervisor
import app.work.observeWithFilter
import base.BaseFragment
import com.lormeria.bardeen.feature.podcastv2.domain.work.PodcastDownloadWorker
import kotlinx.coroutines.launch
import list.PodcastProfileAdapter
import logging.Logger
import app.click.ClickHelper as PlaybackSource
import res.ViewIds
import app.ui2.dpToPx
import util.setUpRecycler
import util.statusBarHeightOrNull
import util.supportsExpandedHeader

typealias AvailabilityCheck = (showId: Long, episodeId: String, available: Boolean) -> Boolean

abstract class PodcastShowProfileFragment :
    BaseFragment() {


    lateinit var binding: BindingBase
    /**
     * Set by the first setExpandable call, so later calls on this instance return early.
     */
    private var expandableInitialized = false

    /**
     * Forwards to the view model's topic subscription update. An override only takes effect if it
     * is in place before the item actions are first built, because that lazy value captures this
     * handler.
     */
    open val onSubscribeClick: AvailabilityCheck = { showId, name, checked ->
        getPodcastViewModel().updateTopicSubscription(showId, name, checked)
    }

    /**
     * Built on first access, so the abstract getters and the open handler are read then rather
     * than during construction.
     */
    private val _itemActions = lazy {
        ShowProfileItemActions(
            onSubscribeClick,
            getPlaybackSource(),
            isHeroImageEnabled(),
            isDownloadEnabled(),
            ::downloadPodcast,
            ::cancelDownloadPodcast,
            ::checkPodcastAvailableLocally,
        )
    }

    private fun getItemActions(): ShowProfileItemActions = _itemActions.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // lifecycleOwner lets LiveData bound in the layout update with this fragment; binding must
        // be assigned before setupViews, which reads it.
        binding = BindingBase.inflate(inflater, container, false).apply {
            lifecycleOwner = this@PodcastShowProfileFragment
            viewModel = getPodcastViewModel()
        }

        val view: View = binding.root
        setupViews()


        return view
    }

    /**
     * Creating the adapter also creates the item actions on first use.
     */
    private val _adapter = lazy {
        PodcastProfileAdapter(
            getItemActions(), ShowProfileDiffCallback()
        )
    }

    fun getAdapter(): PodcastProfileAdapter = _adapter.value


    open fun setupViews(){
        val recyclerView = binding.recyclerView

        recyclerView.adapter = getAdapter()

        recyclerView.setUpRecycler(
            duration = 400.dpToPx(),
            scrollToTop = true,
            crossfadeEnabled = getAnimateChanges(),
        )
        // Assigned after setUpRecycler, so the null animator is the one that remains.
        recyclerView.itemAnimator = null

        // Passes the show id, possibly null, and the playback source's notification icon to the
        // view model.
        getPodcastViewModel().setShowId(episodeId, getPlaybackSource().notificationIconRes)

        val heroSource = getPodcastViewModel().showTitle
        // Each title change reaches onHeroImageChanged, but setExpandable acts only on the first.
        heroSource.observeWithFilter(viewLifecycleOwner, Observer<String> {
            onHeroImageChanged(it)
        })

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        val layout = binding.motionLayout
        // The status-bar inset is applied in a coroutine only when the subclass asks to observe
        // progress.
        if (shouldObserveProgress()) {
            lifecycleScope.launch {
                applyStatusBarInset()
            }
        }

    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    private fun onHeroImageChanged(target: String?) {
        Logger.i("Hero img is %s", target)
        // Expansion needs a non-empty title and device support; == true treats anything other than
        // true as false.
        val heroImgEnabled =
            !target.isNullOrEmpty() && requireContext().supportsExpandedHeader() == true
        setExpandable(heroImgEnabled)
    }


    /**
     * Only the back button's top margin is set, and only when its layout params are
     * MarginLayoutParams.
     */
    open fun setTopMargin(topMargin: Int, height: Int) {
        val params = binding.backButton.layoutParams
        val newParams = params as? ViewGroup.MarginLayoutParams
        newParams?.apply {
            setMargins(0, topMargin, 0, 0)
            Logger.d("Set params top margin %s", this.topMargin)
            binding.backButton.layoutParams = this
        }
    }

    fun setExpandable(isExpandable: Boolean) {
        Logger.d("Set isExpandable %s", isExpandable)
        if (expandableInitialized) return
        expandableInitialized = true
        if (!isExpandable) {
            // Lock the header so it cannot be expanded
            binding
                .motionLayout
                .setTransition(ViewIds.start, ViewIds.end)
            binding
                .motionLayout
                .setInteractionEnabled(false)
        }
    }

    open suspend fun applyStatusBarInset() {
        // The top margin comes from the system status_bar_height dimension. The activity's
        // measured status bar height, or 50dp when it is null, is passed as the second argument.
        val startingHeight = resolveStatusBarHeight()
        val statusBarHeight =
            requireActivity().statusBarHeightOrNull() ?: 50.dpToPx()
        setTopMargin(startingHeight, statusBarHeight)
    }

    open suspend fun resolveStatusBarHeight(): Int {
        // Looks up the platform dimension by name; if getIdentifier returns 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        val resourceId =
            requireActivity().resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }


    abstract fun getDownloadManager(): WorkSupervisor

    abstract fun getPlaybackSource(): PlaybackSource

    abstract val episodeId: Long?

    abstract val isPlaylistFeatureOn: Boolean

    abstract fun getPodcastViewModel(): ShowProfileViewModel

    abstract fun navigateBack()

    open fun getAnimateChanges(): Boolean = true

    abstract fun shouldObserveProgress(): Boolean

    /**
     * Returns 0 both for a non-numeric id and for an unknown episode, so these look the same as
     * the first row. The index counts every item in the list, not just episodes. Example: "42"
     * matching an episode stored at list index 2 returns 2.
     */
    fun findEpisodePosition(episodeID: String): Int {
        val episodeIdLong = episodeID.toLongOrNull() ?: return 0

        val allUiEpisodes = getPodcastViewModel().episodes.value

        val targetEpisode =
            allUiEpisodes?.filterIsInstance<ShowProfileEpisodeModel>()
                ?.find { it.episodeId == episodeIdLong } ?: return 0
        val positionIndex = getPodcastViewModel().episodes.value?.indexOf(targetEpisode) ?: 0

        return positionIndex
    }

    private fun downloadPodcast(
        link: String,
        podcastTitle: String,
        episodeTitle: String,
    ) {
        val workSupervisor = getDownloadManager()
        // An exception while building or enqueuing is logged and swallowed; the start is still
        // recorded and observation still begins.
        try {
            // The episode title serves as work id, file title and work tag, and the
            // DownloadLiveData below is keyed by the same string.
            val podcastDownloadWorkRequest =
                OneTimeWorkRequest.Builder(PodcastDownloadWorker::class.java)
                    .setConstraints(workSupervisor.constraints)
                    .setInputData(
                        Data.Builder()
                            .putString("media_url", link)
                            .putString("folder_path", "podcasts/")
                            .putString("file_title", episodeTitle)
                            .putString("file_extension", ".mp3")
                            .putString("work_id", episodeTitle)
                            .putBoolean("broadcast_progress", true)
                            .build()
                    )
                    .addTag(episodeTitle)
                    .build()
            workSupervisor.workManager.enqueue(podcastDownloadWorkRequest)
            Logger.i("media status work tag work builder method: $episodeTitle")
        } catch (e: Exception) {
            Logger.e(
                e,
                "Error running worker %s",
                PodcastDownloadWorker::class.java.simpleName
            )
            WorkInfo.State.FAILED
        }
        recordDownloadStart(podcastTitle, link, episodeTitle)

        // With no context (fragment detached) nothing is observed; otherwise updates follow the
        // fragment's lifecycle rather than the view's.
        val downloadStateLiveData = context?.let {
            DownloadLiveData.create(
                it.applicationContext,
                episodeTitle
            )
        }
        downloadStateLiveData?.observe(this) {
            onDownloadStatusChanged(episodeTitle, it)
        }
    }

    private fun cancelDownloadPodcast(podcastTitle: String) {
        getDownloadManager().cancelWork(podcastTitle)
    }


    /**
     * When the fragment has no context, fileExists receives a null application context.
     */
    private fun checkPodcastAvailableLocally(folder: String?, title: String): Boolean {
        val context = this.context
        return fileExists(
            context?.applicationContext,
            folder,
            title
        )
    }

    abstract fun isHeroImageEnabled(): Boolean

    abstract fun isDownloadEnabled(): Boolean


    abstract fun recordDownloadStart(podcastTitle: String, link: String, episodeTitle: String)

    private fun onDownloadStatusChanged(
        workTag: String,
        status: DownloadStatus,
    ) {
        // All four states are handled the same way: the row found for the work tag receives the
        // new status.
        when (status) {
            is DownloadStatus.DownloadComplete -> {
                getAdapter().updateDownloadStatus(
                    findEpisodePosition(workTag),
                    status
                )
            }

            is DownloadStatus.DownloadCancelled -> {
                getAdapter().updateDownloadStatus(
                    findEpisodePosition(workTag),
                    status
                )
            }

            is DownloadStatus.DownloadInProgress -> {
                getAdapter().updateDownloadStatus(
                    findEpisodePosition(workTag),
                    status
                )
            }

            is DownloadStatus.DownloadIdle -> {
                getAdapter().updateDownloadStatus(
                    findEpisodePosition(workTag),
                    status
                )
            }
        }
    }
}
