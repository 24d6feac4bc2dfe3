/*
 * Plays a video, handing it to a cast controller screen when a cast session is available and
 * playing it locally otherwise. It also drives an AudioPing keyed by the package name plus
 * "_video" and carrying a Model of the title and live flag. configureAudioPing runs on start and
 * on each new intent: it submits live streams with sendAnalytics as the callback and marks other
 * streams as not playing. stateChangeListener keeps the ping's playing flag in step with the
 * player, and onStop calls onDestroy on it.
 */
package com.lormeria.vision.coreui.ui.audio

import app.analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.lormeria.fourier.chromecast.ui.video.ChromeCastVideoActivity
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.video.FourierVideoActivity
import com.lormeria.vision.coreui.ui.video.VisionCastVideoControllerActivity
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import fourier.background.AudioPing

class VideoActivity : ChromeCastVideoActivity() {


    /**
     * After the base binding, an available cast session sends the same url, ad tag, title, live
     * flag and subtitle to the cast controller activity. This activity is not finished, so it
     * stays underneath.
     */
    override fun bindPlayer() {
        super.bindPlayer()
        if(isCastSessionAvailable()){
            Logger.info("Chromecast Session available. Starting stream over chromecast")
            val intent = VisionCastVideoControllerActivity.createIntent(
                this,
                this.targetUrl,
                this.adTagUrl,
                this.title,
                this.isLive,
                this.subtitle
            )
            startActivity(intent)
        } else {
            startLocalPlayback()
        }
    }

    /**
     * Calls onResume directly and then bindPlayer, so the choice between casting and local
     * playback is made again.
     */
    override fun rebindPlayer() {
        onResume()
        bindPlayer()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Injected through Koin on first use; only sendAnalytics reads it.
     */
    private val analyticsManager: AnalyticsManager by inject()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        configureAudioPing()
    }

    override fun onStart() {
        super.onStart()
        configureAudioPing()
    }

    override fun onStop() {
        super.onStop()
        // Paired with configureAudioPing in onStart, which sets the ping up again when the
        // activity returns.
        audioPing.onDestroy()
    }

    private fun configureAudioPing() {
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            if (isLive) {
                audioPing.submit(Model(title, isLive), ::sendAnalytics)
            } else {
                audioPing.setPlaying(false)
            }
        }
    }

    private data class Model(
        val videoTitle: String?,
        val isLive: Boolean
    )


    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        Logger.debug("Video state change %s",playerState)
        if (isLive) {
            // Live streams count as playing only in the Playing state; any other state sends
            // false.
            audioPing.setPlaying(playerState == FourierPlayerState.PlayerState.Playing)
        } else {
            audioPing.setPlaying(false)
        }
    }

    private val audioPing by lazy { AudioPing<Model>("${applicationContext.packageName}_video") }

    private fun sendAnalytics(model: Model?) {
        if (model != null) {
            // A null model logs nothing, and a null title is logged as an empty string.
            analyticsManager.logLiveVideoMinute(model.videoTitle ?: "", isLive, false, null, null)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            videoUrl: String,
            imaAdUrl: String?,
            videoTitle: String?,
            isLive: Boolean,
            videoSubTitle: String?
        ): Intent {

            // Extras are written by the same FourierVideoActivity helper that the cast
            // controller's createIntent uses.
            return Intent(context, VideoActivity::class.java).also { target ->
                FourierVideoActivity.putVideoExtras(
                    target,
                    videoUrl,
                    ima = imaAdUrl,
                    title = videoTitle,
                    isLive = isLive,
                    subtitle = videoSubTitle
                )
            }

        }
    }
}
