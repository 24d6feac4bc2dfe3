/*
 * Base full-screen video screen. It reads the video URL, artwork, ad tag, titles and flags from
 * the launching intent, builds notification media data, hands that data to the service binder and
 * leaves the start of playback to the subclass in bindPlayer. onCreate binds the views and hides
 * the system UI; each onStart re-reads the intent, onStop pauses and onDestroy pauses and
 * releases. Player state callbacks drive the overlay, the buffering spinner, the controls and the
 * header/footer, and they finish the screen on stop, error or end. Orientation changes switch
 * between a landscape layout that uses the player's own controller and a delayed portrait layout
 * with custom controls, which is skipped in PiP.
 */
package com.lormeria.fourier.ui.video

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import fourier.AppConstants
import au.org.vision.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.control.PlayerStateListener
import app.notification2.AudioNotificationDataStreaming
import app.player2.AudioPlayerManager

abstract class FourierVideoActivity : AppCompatActivity(), PlayerStateListener {

    protected abstract val serviceBinder: FourierPlayerServiceBinder

    /**
     * The activity is passed as both context and state listener, so stateChangeListener receives
     * this manager's events; it exists from construction, before onCreate.
     */
    protected val playbackManager = AudioPlayerManager(this,this)

    protected lateinit var playerView: PlayerView

    protected lateinit var control: PlayerControlView

    protected lateinit var timeBar: DefaultTimeBar

    protected var titleView: TextView? = null
    protected var subtitleView: TextView? = null

    protected var header: LinearLayout? = null
    protected var footer: LinearLayout? = null
    protected var progressBuffering: ProgressBar? = null

    protected var close: ImageButton? = null
    protected var exit: ImageButton? = null

    protected var overlay: View? = null
    protected var live: View? = null

    /**
     * Both are lateinit and first assigned in readIntentExtras, so they cannot be read before the
     * first onStart.
     */
    protected lateinit var targetUrl: String
    protected lateinit var imageUrl: String

    protected var adTagUrl: String? = null
    protected var title: String? = null
    protected var subtitle: String? = null
    protected var position: Long = 0
    protected var isLive = false
    protected var load: Boolean = true

    /**
     * Written by the PiP subclass; changeToPortraitLayout reads it after its delay.
     */
    protected var isPipMode = false

    /**
     * Once true, later Buffering states keep the controls visible and the spinner hidden.
     */
    private var hasStartedPlaying: Boolean = false

    /**
     * Stores the data on playbackManager.mediaData, where sendPlaybackRequest reads it; a null
     * title or subtitle becomes an empty string.
     */
    private fun createPlaybackInfo(): AudioNotificationDataStreaming? {
        val notificationIcon: Int = AppConstants.NOTIFICATION_ICON
        val title = title ?: ""
        val startedFrom = subtitle ?: ""
        val url = targetUrl
        val cover = imageUrl

        playbackManager.mediaData =
            AudioNotificationDataStreaming(
                subtitle = startedFrom,
                title = title,
                notificationIconRes = notificationIcon,
                audioUrl = url,
                imgUrl = cover,
                isAudioGaia = false,
                duration = null
            )

        return playbackManager.mediaData
    }

    /**
     * A null intent or missing extras fall back to empty strings for the URL and image, null for
     * the optional strings, 0 for position and false for the flags. The order matters: the media
     * data must exist before sendPlaybackRequest reads it, and bindPlayer runs last.
     */
    protected fun readIntentExtras(intent: Intent?) {
        targetUrl = intent?.extras?.getString(KEY_VIDEO_URL) ?: ""
        imageUrl = intent?.extras?.getString(KEY_IMAGE_URL) ?: ""
        adTagUrl = intent?.extras?.getString(KEY_AD_TAG_URL)
        title = intent?.extras?.getString(KEY_TITLE)
        subtitle = intent?.extras?.getString(KEY_SUBTITLE)

        // Position and load use the keys with the other prefix, the same ones putVideoExtras
        // writes.
        position = intent?.extras?.getLong("FourierCastVideoActivity.position") ?: 0L
        isLive = intent?.extras?.getBoolean(KEY_LIVE) ?: false
        load = intent?.extras?.getBoolean("FourierCastVideoActivity.load") ?: false

        titleView?.let {
            it.text = title
            it.visibility = View.VISIBLE
        }

        subtitleView?.let {
            it.text = subtitle
            it.visibility = View.VISIBLE
        }

        createPlaybackInfo()
        sendPlaybackRequest()
        bindPlayer()
    }

    abstract fun bindPlayer()

    private fun hideSystemUi() {
        // The immersive sticky flags hide the status and navigation bars on the player view, and a
        // swipe shows them only briefly.
        playerView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun setControlsVisibility(visibility: Int) {

        // The playback control view changes only while nothing is playing; the header, footer and
        // buttons always take the new visibility.
        if (!playbackManager.isPlaying()) {
            control.visibility = visibility
        }
        header?.visibility = visibility
        footer?.visibility = visibility

        close?.visibility = visibility
        exit?.visibility = visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fourier_video)

        playerView = findViewById(R.id.fourier_video_player)
        control = findViewById(R.id.new_playback_control_view)
        titleView = findViewById(R.id.video_title)
        subtitleView = findViewById(R.id.video_subtitle)
        progressBuffering = findViewById(R.id.progress_buffering)
        header = findViewById(R.id.header)
        footer = findViewById(R.id.footer)
        close = findViewById(R.id.close)
        exit = findViewById(R.id.exit)
        overlay = findViewById(R.id.overlay)
        timeBar = findViewById(R.id.exo_progress)
        live = findViewById<View>(R.id.live)


        // top_close may be absent from the layout, hence the null-safe lookup; it and close both
        // just finish.
        findViewById<ImageButton>(R.id.top_close)?.let { close ->

            close.visibility = View.VISIBLE
            close.setOnClickListener {
                finish()
            }
        }

        close?.setOnClickListener {
            finish()
        }

        // The built-in controller starts off and the separate control view is used instead, until
        // the landscape layout turns it on.
        playerView.useController = false

        hideSystemUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        playbackManager.pausePlayer()
        playbackManager.release()
    }

    override fun onStart() {
        super.onStart()
        readIntentExtras(intent)
    }

    override fun onStop() {
        super.onStop()
        playbackManager.pausePlayer()
    }

    open fun sendPlaybackRequest() {
        val data = playbackManager.mediaData

        // Nothing is sent when no media data has been built.
        data?.let { serviceBinder.onAudioDataReady(it) }
    }

    /**
     * Three independent passes over one state: finishing or the playing overlay, then the spinner,
     * then the controls and header/footer.
     */
    override fun stateChangeListener(playerState: PlayerState) {
        when (playerState) {
            PlayerState.Stop, is PlayerState.Error, PlayerState.Ended -> {
                finish()
            }

            PlayerState.Playing -> {
                hasStartedPlaying = true
                // The manager's isPlaying is checked too, so the overlay stays visible if the
                // state is Playing but the player reports that it is not playing.
                if (playbackManager.isPlaying()) {
                    overlay?.visibility = View.GONE
                } else {
                    overlay?.visibility = View.VISIBLE
                }

                // For live streams the live view is made invisible once Playing arrives.
                if (isLive) {
                    live?.visibility = View.INVISIBLE
                }
            }

            else -> {}
        }

        // Example: a Buffering state before the first Playing shows the spinner and hides the
        // controls and header/footer; a Buffering state after Playing hides the spinner and leaves
        // everything visible.
        when (playerState) {
            PlayerState.Buffering -> {
                if (!hasStartedPlaying) {
                    progressBuffering?.visibility = View.VISIBLE
                }
            }

            else -> {
                progressBuffering?.visibility = View.GONE
            }
        }

        when (playerState) {
            PlayerState.Buffering -> {
                if (!hasStartedPlaying) {
                    control.visibility = View.GONE
                    hideHeaderFooter()
                } else {
                    control.visibility = View.VISIBLE
                    showHeaderFooter()
                }
            }

            else -> {
                control.visibility = View.VISIBLE
                showHeaderFooter()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)


        val currentOrientation = newConfig.orientation
        when (currentOrientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                changeToLandscapeLayout()
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                changeToPortraitLayout()
            }

            // An undefined orientation gets the same full-size player settings as landscape and
            // then hides the custom controls.
            Configuration.ORIENTATION_UNDEFINED -> {

                playerView.apply {

                    val paramsPLayer = layoutParams as ViewGroup.MarginLayoutParams

                    val leftPadding = 0
                    val topPadding = 0
                    val rightPadding = 0
                    val bottomPadding = 0

                    paramsPLayer.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)

                    paramsPLayer.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    useController = true
                }

                setControlsVisibility(View.GONE)

                timber.log.Timber.i("orientation changed undefined")
            }
        }
    }

    /**
     * Public so the PiP subclass can call it when PiP starts. Zero margins and a wrap-content
     * height let the video fill the space, with the player's controller on and the custom controls
     * hidden.
     */
    fun changeToLandscapeLayout() {
        playerView.apply {

            val paramsPLayer = layoutParams as ViewGroup.MarginLayoutParams

            val leftPadding = 0
            val topPadding = 0
            val rightPadding = 0
            val bottomPadding = 0

            paramsPLayer.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
            paramsPLayer.height = ViewGroup.LayoutParams.WRAP_CONTENT

            useController = true
        }

        hideControls()
        timber.log.Timber.i("orientation changed landscape")
    }

    private fun changeToPortraitLayout()  {

        // Runs on the main thread after 500 ms; if PiP started in the meantime, nothing is
        // changed.
        CoroutineScope(Dispatchers.Main).launch {

            delay(500)

            if (!isPipMode) {

                playerView.apply {

                    val paramsPLayer = layoutParams as ViewGroup.MarginLayoutParams

                    val leftPadding = 0
                    // The margin and height values are in pixels, since setMargins and
                    // LayoutParams.height take pixels: a 300 px top offset and a 607 px player
                    // height.
                    val topPadding = 300
                    val rightPadding = 0
                    val bottomPadding = 0

                    paramsPLayer.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
                    paramsPLayer.height = 607

                    useController = false
                }

                showControls()

                // Applied again after showControls, which leaves the same 300 px top margin and
                // 607 px height.
                playerView.apply {

                    val paramsPLayer = layoutParams as ViewGroup.MarginLayoutParams

                    val leftPadding = 0
                    val topPadding = 300
                    val rightPadding = 0
                    val bottomPadding = 0

                    paramsPLayer.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
                    paramsPLayer.height = 607
                }

                timber.log.Timber.d("orientation changed portrait")
            }
        }
    }

    private fun hideControls() = setControlsVisibility(View.GONE)
    private fun showControls() = setControlsVisibility(View.VISIBLE)
    private fun hideHeaderFooter() {
        header?.visibility = View.GONE
        footer?.visibility = View.GONE
    }

    private fun showHeaderFooter() {
        header?.visibility = View.VISIBLE
        footer?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The optional strings are written only when they are non-null, so missing ones read back
         * as null, or as an empty string for the image. isLive, position and load are always
         * written.
         */
        fun putVideoExtras(
            intent: Intent,
            videoUrl: String,
            imageUrl: String? = null,
            ima: String? = null,
            title: String? = null,
            subtitle: String? = null,
            isLive: Boolean = false,
            position: Long = 0L,
            load: Boolean = false
        ) {
            intent.putExtra(KEY_VIDEO_URL, videoUrl)
            imageUrl?.let { intent.putExtra(KEY_IMAGE_URL, it) }
            ima?.let { intent.putExtra(KEY_AD_TAG_URL, it) }
            title?.let { intent.putExtra(KEY_TITLE, it) }
            subtitle?.let { intent.putExtra(KEY_SUBTITLE, it) }
            intent.putExtra(KEY_LIVE, isLive)
            intent.putExtra("FourierCastVideoActivity.position", position)
            intent.putExtra("FourierCastVideoActivity.load", load)
        }

        /**
         * Keys shared by putVideoExtras and readIntentExtras; both sides must use the same
         * strings.
         */
        private const val KEY_VIDEO_URL = "FourierVideoActivity.url"
        private const val KEY_IMAGE_URL = "FourierVideoActivity.imageUrl"
        private const val KEY_AD_TAG_URL = "FourierVideoActivity.ima"
        private const val KEY_TITLE = "FourierVideoActivity.title"
        private const val KEY_SUBTITLE = "FourierVideoActivity.subtitle"
        private const val KEY_LIVE = "FourierVideoActivity.islive"
    }
}
