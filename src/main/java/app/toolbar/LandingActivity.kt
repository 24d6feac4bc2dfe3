/*
 * Hosts the app's main navigation. onCreate inflates the binding, wires the toolbar buttons, the
 * bottom bar, the bible bar and the mini player to their view models, and follows the repository's
 * active chapter. Each destination then pushes a ToolbarModel through applyToolbar, which sets
 * visibilities, title and status bar. Links, videos and audio from fragments go either to
 * navigation or to the player. The processDeeplink methods turn a notification's extras into a
 * destination. The bible bar's state rests on two flags held here, one from the toolbar model and
 * one from the chapter flow, and both are sent together on every change.
 */
package app.toolbar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bible.offline.BibleRepository
import app.bible.viewmodel.BibleBarDirections
import app.bible.viewmodel.BibleBarViewModel
import app.listen.ListenContactActions
import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerViewModel
import com.lormeria.vision.feature.bible.ui.book.BibleBarView
import app.navigation.MainDirections
import app.notification.PodcastNotificationBuilder
import app.notification2.AudioNotificationData
import app.push.CategoryDeeplinkHelper
import app.push.UrlDeeplinkHelper
import app.evvanor.TodayFragmentDirections
import au.org.vision.R
import bottombar2.AppBottomBarViewModel
import com.lormeria.vision.coreui.ui.base.BaseActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import podcast.navigation.PodcastV2Actions
import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.lormeria.vision.core_data.domain.server.TodayResponse
import org.koin.core.qualifier.named
import unstructured.NewsRepository
import visionbinding.ActivityLandingBinding

/**
 * The main screen: the toolbar, the navigation host and the bottom bar of activity_landing. It
 * applies the toolbar model of each destination, opens pages, videos and audio for the fragments,
 * and turns the extras of a notification's intent into a navigation.
 */
abstract class LandingActivity : BaseActivity() {

    /**
     * Null until onCreate sets it; applyToolbar returns early while it is null, so a model applied
     * before onCreate is dropped.
     */
    var binding: ActivityLandingBinding? = null

    private val bottomBarViewModel: AppBottomBarViewModel by viewModel()
    private val bibleBarViewModel: BibleBarViewModel by viewModel()
    private val miniPlayerViewModel: MiniPlayerViewModel by viewModel()

    /** What the bible bar's state rests on: the destination asks for it, a chapter is active. */
    private var isBibleBarShown = false
    /**
     * The two flags change from different sources, applyToolbar and the chapter flow, and every
     * update sends both, so neither overwrites the other with a stale value.
     */
    private var hasBibleChapter = false

    /**
     * Null when nav_host_fragment is missing or is not a NavHostFragment.
     */
    override val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    /** The page the share button hands on; set by the web view for its current page. */
    private var shareUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val landingBinding = ActivityLandingBinding.inflate(layoutInflater)
        binding = landingBinding
        setContentView(landingBinding.root)

        with(landingBinding.toolbarLayout) {
            backButton.setOnClickListener { navigateUp() }
            // Nothing is shared until a page has set a URL.
            shareButton.setOnClickListener { shareUrl?.let { shareText(it) } }
            donateButton.setOnClickListener {
                lifecycleScope.launch {
                    // Reads the current server settings once; an empty donate URL becomes null,
                    // which openUrl ignores, so the tap then does nothing.
                    openUrl(get<DataStore<ServerSettingsData>>().data.first().donateUrl.takeIf { it.isNotEmpty() })
                }
            }
        }
        with(landingBinding.bottomBar) {
            // select may return null, in which case the tap navigates nowhere.
            setOnItemClickListener { item -> bottomBarViewModel.select(item)?.let { navigate(it) } }
            bottomBarViewModel.items.observe(this@LandingActivity) { setList(it) }
            bottomBarViewModel.selectedItem.observe(this@LandingActivity) { setSelected(it) }
        }
        with(landingBinding.toolbarLayout.bibleBar) {
            bibleBarViewModel.state.observe(this@LandingActivity) { model = it }
            setClickModelListener { onBibleBarClick(it) }
            // the mini player shows while audio plays and opens the active-audio screen
            miniPlayerViewModel.bindLifecycle(this@LandingActivity)
            miniPlayerViewModel.barVisible.observe(this@LandingActivity) { setMiniPlayerVisibility(it) }
            // ListenContactActions is looked up from Koin on each tap, not once at setup.
            binding?.miniPlayerFab?.setOnClickListener { get<ListenContactActions>().showActiveAudio(this@LandingActivity) }
        }
        // Runs in the activity's lifecycle scope, so collection stops when the activity is
        // destroyed; any non-null active chapter counts as having a chapter.
        lifecycleScope.launch {
            get<BibleRepository>().getActiveChapter().collect {
                hasBibleChapter = it != null
                bibleBarViewModel.updateFlags(isBibleBarShown, hasBibleChapter)
            }
        }
    }

    override fun applyToolbar(model: ToolbarModel) {
        val landingBinding = binding ?: return
        with(landingBinding.toolbarLayout) {
            root.visibility = model.isToolbarVisible.toVisibility()
            backButton.visibility = model.isBackVisible.toVisibility()
            title.text = model.title
            logo.setImageResource(model.logoRes)
            donateButton.visibility = model.isDonateVisible.toVisibility()
            actionButton.visibility = model.isNotificationIconVisible.toVisibility()
            shareButton.visibility = model.isShareIconVisible.toVisibility()
            bibleBar.visibility = model.showBibleBar.toVisibility()
            // Remembered so that the chapter flow can resend it together with a new
            // hasBibleChapter.
            isBibleBarShown = model.showBibleBar
            bibleBarViewModel.updateFlags(isBibleBarShown, hasBibleChapter)
        }
        landingBinding.bottomBar.visibility = model.isBottomBarVisible.toVisibility()
        with(model.statusBarState) {
            // Colour 0 is fully transparent and is used when the model hides the status bar.
            window.statusBarColor = if (isVisible) ContextCompat.getColor(this@LandingActivity, statusBarColorRes) else 0
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isLightTheme
        }
        // Clears a page left over from an earlier web view when the new destination has no share
        // icon, so the share button cannot hand on an old URL.
        if (!model.isShareIconVisible) shareUrl = null
    }

    /** Called by the web view with its page, which the toolbar's share button then shares. */
    fun setupShareUrl(url: String?) {
        shareUrl = url
    }

    private fun shareText(text: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        // A null title lets the system chooser use its default heading.
        startActivity(android.content.Intent.createChooser(intent, null))
    }

    override fun openUrl(url: String?) {
        // A null url, such as a blank donate URL, is ignored.
        url ?: return
        navigate(MainDirections.webviewAction(url, null, null))
    }

    override fun openVideo(
        videoUrl: String,
        videoTitle: String,
        autoPlay: Boolean,
        isLive: Boolean,
        artSize: String?,
        link: String?,
    ) {
        playVideo(videoUrl, videoTitle, isLive, false, null, link)
    }

    override fun showAudioNotification(audioNotificationData: AudioNotificationData) {
        playAudio(audioNotificationData)
    }

    /** Once the player has the new audio, the active-audio screen is shown. */
    override fun onPlaybackStarted() {
        navigate(MainDirections.dialogActiveAudioAction())
    }

    /** Plays the chapters from the active Bible chapter on. */
    fun playBibleChapter() {
        lifecycleScope.launch {
            // Nothing plays when the repository returns null for the active chapter list.
            get<BibleRepository>().getActiveChapterListAudioNotification()?.let { playAudio(it) }
        }
    }

    private fun onBibleBarClick(type: BibleBarView.ClickType) {
        when (type) {
            BibleBarView.ClickType.PICK_CHAPTER -> navigate(BibleBarDirections.openBookPicker())
            BibleBarView.ClickType.PLAY -> playBibleChapter()
            BibleBarView.ClickType.NEXT_CHAPTER -> get<BibleRepository>().jumpNextActiveChapter()
            BibleBarView.ClickType.PREV_CHAPTER -> get<BibleRepository>().jumpPreviousActiveChapter()
        }
    }

    fun processDeeplinkPodcast(extras: Bundle) {
        // Extras that hold no podcast deeplink yield null, and then nothing happens.
        get<PodcastNotificationBuilder>().parseDeeplink(extras)?.let {
            navigate(PodcastV2Actions.showProfileAction(it.podcastShowId, false))
        }
    }

    fun processDeeplinkCategory(extras: Bundle) {
        CategoryDeeplinkHelper().extractCategoryDeeplink(extras)?.let {
            // The title and bell topic come from the cached Today feed's category, as its card gives them.
            lifecycleScope.launch {
                // Takes the first emitted Today feed; when it is null or lacks the category, the
                // title and topic are passed as null.
                val category = get<NewsRepository<TodayResponse>>(named<TodayResponse>()).observe().first()
                    ?.categoryList?.firstOrNull { category -> category.feedName == it.categoryId }
                navigate(TodayFragmentDirections.actionToCategory(it.categoryId, category?.title, category?.firebaseTopic))
            }
        }
    }

    fun processDeeplinkUrl(extras: Bundle) {
        // An empty url is dropped, so a payload without a link opens nothing.
        UrlDeeplinkHelper().extractUrlDeeplink(extras)?.takeIf { it.url.isNotEmpty() }?.let {
            navigate(MainDirections.webviewAction(it.url, it.title, null))
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden toolbar parts take no layout space.
     */
    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

    companion object {
        /** The extra that names which notification opened the app, and its values. */
        const val notificationTypeKey = "TYPE_NOTIFICATION_TO_DISPLAY"
        /**
         * The values of notificationTypeKey, one for each kind of push: podcast, category and url.
         */
        const val podcastNotificationType = "TYPE_PODCAST_NOTIFICATION"
        const val categoryNotificationType = "TYPE_CATEGORY_NOTIFICATION"
        const val urlNotificationType = "TYPE_URL_NOTIFICATION"
    }
}
