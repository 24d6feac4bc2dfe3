/*
 * A full-screen dialog base that shows the active audio item, keeps its header title in step with
 * what is playing, and for live streams polls a now-playing feed once a minute. The view model's
 * audioNotificationData drives onNowPlayingUpdated, which updates the header after a short delay
 * and starts or cancels the polling job. Clicks reach startAudioFromActiveAudio through
 * SimpleClickHelper. That method hands the item to the player bridge and records a stream start
 * with two trackers. Each of the two job fields is cancelled before it is replaced, so at most one
 * header job and one polling job run at a time.
 */
package app.listen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.chromecast.ui.bindChromecastButton
import app.cast.CastController
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.SimpleClickHelper
import app.datastore.UserRepository
import app.episode.dao.ShowEpisodeDao
import app.kochava.KochavaEventTracker
import app.navigation3.AnalyticsHost
import app.navigation3.AnalyticsHostActivity
import app.player.control.FourierPlayerBridge
import app.player.control.IAudioPlayerInterface
import app.playback.NotificationUpdater
import app.playback.notification.VisibleButtonsResolver
import app.playback.notification2.unwrapChapter
import app.playback.notification2.unwrapListenResponse
import app.timewindow.Countdown
import base.BaseDialogFragment
import app.navigation3.NavigationController
import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import app.click.model.ClickEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import nowplaying.xml.XmlNetwork
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.VisionAnalyticsEventManager
import activeaudio.ActiveAudioViewModel
import app.ui2.hide
import au.org.vision.R

abstract class AbstractVisionActiveAudioFragment : BaseDialogFragment(), AnalyticsHost {
    /**
     * Holds the pending header refresh. Each update cancels the previous one, so only the latest
     * update reaches the header.
     */
    private var nowPlayingJob: Job? = null
    /**
     * Holds the polling loop. It is cancelled when an update is not streaming data or has no
     * now-playing URL.
     */
    private var nowPlayingDataJob: Job? = null

    override val settingsViewModel by viewModel<ActiveAudioViewModel>()

    /**
     * Read only once, for the autoplay setting that feeds clickHandler.
     */
    private val playbackController by inject<UserRepository>()

    private val playlistRepository by inject<XmlNetwork>()

    private val notificationUpdater by inject<NotificationUpdater>()

    override val analyticsName by lazy { requireContext().getString(R.string.analyticsActiveAudio) }
    private val refreshNowPlayingUseCase by inject<RefreshNowPlayingUseCase>()
    private val castManager by inject<CastController>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        setupNowPlaying()
        return root
    }

    private fun handleItemClick(clickEvents: ClickEvents?) {
        // Only ContentUrl events start playback. Null and every other event type are ignored.
        when (clickEvents) {
            is ClickEvents.ContentUrl -> {
                lifecycleScope.launch {
                    startAudioFromActiveAudio(clickEvents.audioNotificationData)
                }
            }

            else -> Unit
        }
    }

    private fun onItemClick(payload: ClickPayload) {
        // Payloads of any other type are dropped without effect.
        if (payload is ClickPayloadContentUrl) {
            handleItemClick(payload.payload)
        }
    }

    /**
     * Properties initialise in declaration order, so this must stay above clickHandler.
     * runBlocking blocks the constructing thread until the setting is read, and the value is then
     * fixed for this fragment's life.
     */
    private val isPlaylistFeatureOn = runBlocking {
        playbackController.getIsAutoplayAudioOn()
    }

    /**
     * Captures isPlaylistFeatureOn at construction, so a later change to the setting does not
     * reach this handler.
     */
    override val clickHandler: ClickHelper = SimpleClickHelper(
        onItemClick = ::onItemClick,
        isPlaylistOn = isPlaylistFeatureOn
    )

    override val audioPlayer by inject<LiveListenAdLoader>()

    override val featureFlags by inject<ShowEpisodeDao>()

    override fun onAudioEvent() {
        // N/A
    }

    override fun getAudioPlaybackState(): Countdown {
        return audioState
    }

    override val activeAudioViewModel by inject<VisibleButtonsResolver>()

    override val audioQueueController by inject<IAudioPlayerInterface>()

    override val analytics: KochavaEventTracker get() = kochavaEventTracker

    private val kochavaEventTracker by inject<KochavaEventTracker>()

    private fun setupNowPlaying() {
        settingsViewModel.audioNotificationData.observe(
            viewLifecycleOwner,
            ::onNowPlayingUpdated
        )
    }

    private fun setupCastButton() {
        // Called from onStart, so the button is bound again on every start.
        binding.playerView.activeAudioComposedView.bindChromecastButton { button ->
            // the context is resolved when the button is bound, not when the listener is set
            val applicationContext = context?.applicationContext ?: return@bindChromecastButton
            castManager.setupMediaRouteButton(applicationContext, button)
        }
    }

    override fun onStart() {
        super.onStart()
        setupCastButton()
    }

    private fun onNowPlayingUpdated(activeAudio: AudioNotificationData?) {
        // Cancelling first means a burst of updates leaves only the last one's job alive.
        nowPlayingJob?.cancel()
        nowPlayingJob = lifecycleScope.launch {
            // Works as a debounce. If two updates arrive within 200 ms, only the second changes
            // the header. A null update hides nothing and sets no title.
            delay(200)
            if (activeAudio != null) {
                binding.playerView.audioProgressBarComposedView.hide()
                binding.playerView.streamUpNextComposedView.hide()

                val entity = activeAudio.unwrapChapter()
                if (entity != null) {
                    binding.headerView.binding.audioTitle.text =
                        entity.bookName
                }
            }
        }
        // Only streaming data with a now-playing URL restarts polling. Anything else, including
        // null, stops it and leaves the last subtitle in place.
        val streamingData = activeAudio as? AudioNotificationDataStreaming
        val response = streamingData?.unwrapListenResponse()
        val nowPlayingUrl = response?.nowPlayingURL
        if (nowPlayingUrl != null && streamingData != null) {
            setupNowPlayingData(nowPlayingUrl, streamingData)
        } else {
            nowPlayingDataJob?.cancel()
        }

    }

    private fun setupNowPlayingData(url: String, activeAudio: AudioNotificationDataStreaming) {
        nowPlayingDataJob?.cancel()
        // The first fetch happens before the loop, then once a minute. The loop has no exit. It
        // ends when a later call cancels it, the view is destroyed, or a fetch throws.
        nowPlayingDataJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            var response = playlistRepository.fetchNowPlaying(url)
            // polls the now playing feed once a minute
            while (true) {
                // Only the first entry is used. An empty response skips this round but polling
                // continues.
                val data = response.firstOrNull()
                if (data != null) {
                    // Example: title "Song" and creator "Band" give "Song - Band". A blank title
                    // with creator "Band" gives "Band". If both are blank the result is "" and
                    // nothing is posted.
                    var title = ""
                    if (data.title?.isNotBlank() == true) {
                        title = data.title!!
                    }
                    if (data.creator?.isNotBlank() == true) {
                        title += if (title.isNotBlank()) {
                            " - ${data.creator}"
                        } else {
                            data.creator!!
                        }
                    }
                    // Posting only on a change keeps the subtitle, title and notification from
                    // being rewritten every minute when the track is the same.
                    if (title != settingsViewModel.subtitle.value && title.isNotBlank()) {
                        settingsViewModel.subtitle.postValue(title)

                        // update the title with the stream name
                        val name = activeAudio.unwrapListenResponse()?.name
                        // The stream name is posted only when it differs from the current title.
                        // The notification below still receives it, even when it is null.
                        if (name != null && name != settingsViewModel.title.value) {
                            settingsViewModel.title.postValue(name)
                        }
                        // the media notification shows the same now-playing text
                        notificationUpdater.updateFourierNotificationData(title = name, subtitle = title)
                    }
                }
                // 60_000 ms is the one-minute interval between fetches.
                delay(60_000L)
                response = playlistRepository.fetchNowPlaying(url)
            }
        }
    }


    private fun startAudioFromActiveAudio(activeAudio: AudioNotificationData) {
        lifecycleScope.launch {
            // The player bridge gets the notification data before either tracker records the
            // start.
            startAudioUseCase.updateNotificationData(activeAudio)
            val isLive = activeAudio.isAudioLive
            // For live audio the stream name comes from the listen response. It falls back to
            // activeAudio.title when the data is not streaming or has no name.
            val title = if (isLive) {
                val streamingData = activeAudio as? AudioNotificationDataStreaming
                streamingData?.unwrapListenResponse()?.name
            } else {
                activeAudio.title
            }
            // Both trackers receive the same title, live flag and trailing arguments, so their
            // events stay aligned.
            tracker.trackStartStream(
                title = title ?: activeAudio.title,
                isLive = isLive,
                isGeolocationOn = false,
                null,
                null,
                true
            )
            analytics.trackStreamStart(
                title = title ?: activeAudio.title,
                isStream = isLive,
                isGeoLocationOn = false,
                null,
                null,
                true
            )
        }
    }

    /**
     * Returned as-is by getAudioPlaybackState.
     */
    private val audioState by inject<Countdown>()

    private val startAudioUseCase by inject<FourierPlayerBridge>()

    /**
     * Null when the host activity is not a NavigationController.
     */
    override val navigator get() = activity as? NavigationController

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog builds the dialog, or the full-screen
        // theme would not apply to it.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FullscreenTransparentTheme_App
        )
        return super.onCreateDialog(savedInstanceState)

    }

    /**
     * Exposes the injected VisionAnalyticsEventManager, the same instance
     * startAudioFromActiveAudio uses as tracker.
     */
    override val tracker: VisionAnalyticsEventManager get() {
        return artworkLoader
    }

    private val artworkLoader by inject<VisionAnalyticsEventManager>()

    /**
     * Null when the activity does not implement AnalyticsHostActivity or the fragment is detached.
     */
    override val hostActivity: AnalyticsHostActivity?
        get() = activity as? AnalyticsHostActivity

}
