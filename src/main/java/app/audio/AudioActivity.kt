/*
 * Base screen that routes playback requests. Video requests open VideoActivity through an intent,
 * which can carry an ad tag URL. Audio requests go to a player bridge taken from Koin on first
 * use. For audio, a coroutine tied to the screen's lifecycle updates the player's notification
 * data, works out a name for the content, reports the stream start to two trackers, then calls the
 * subclass hook. The PlaybackReporter view model is touched in onCreate so it exists before any
 * playback begins.
 */
package app.audio

import androidx.lifecycle.lifecycleScope
import com.lormeria.vision.coreui.ui.audio.VideoActivity
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation3.NavigationActivity
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import org.koin.android.ext.android.get
import app.playback.notification2.unwrapListenResponse
import app.player.control.FourierPlayerBridge
import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.PlaybackReporter

abstract class AudioActivity : NavigationActivity() {
    /** Saves the listen position of the podcast episode that plays, while this screen lives. */
    private val playbackReporter: PlaybackReporter by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // created here, so it follows the player from the start
        playbackReporter
    }

    /**
     * Resolved from Koin on first read under a lock, so the initializer runs at most once even if
     * two threads read it together.
     */
    val audioPlayer: FourierPlayerBridge by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FourierPlayerBridge>()
    }

    override fun playVideo(
        videoUrl: String,
        videoTitle: String,
        isLive: Boolean,
        isAudio: Boolean,
        videoId: String?,
        referrer: String?,
    ) {
        // This override passes null for the ad URL and does not use isAudio or videoId.
        val intent = VideoActivity.createIntent(this, videoUrl, null, videoTitle, isLive, referrer)
        startActivity(intent)
    }

    /** Plays a video after its pre-roll ad, an IMA ad tag URL. */
    fun playVideo(videoUrl: String, videoTitle: String, isLive: Boolean, referrer: String?, imaAdUrl: String?) {
        startActivity(VideoActivity.createIntent(this, videoUrl, imaAdUrl, videoTitle, isLive, referrer))
    }

    override fun playAudio(audioNotificationData: AudioNotificationData) {
        Logger.info("Play audio url %s", audioNotificationData)
        if (audioNotificationData is AudioNotificationDataStreaming) {
            Logger.info("Play audio url %s", audioNotificationData.audioUrl)
        }

        lifecycleScope.launch {
            audioPlayer.updateNotificationData(audioNotificationData)
            // For live audio, the name comes from the listen response of streaming data. It is
            // null for other data or a missing response, and the title then stands in below.
            val resourceName = if (audioNotificationData.isAudioLive) {
                // Stream name
                (audioNotificationData as? AudioNotificationDataStreaming)?.unwrapListenResponse()?.name
            } else {
                audioNotificationData.title
            }
            tracker.trackStartStream(
                resourceName ?: audioNotificationData.title,
                audioNotificationData.isAudioLive,
                false,
                null,
                null,
                true,
            )
            analytics.trackStreamStart(
                resourceName ?: audioNotificationData.title,
                audioNotificationData.isAudioLive,
                false,
                null,
                null,
                true,
            )
            // Runs only after both tracking calls finish in the same coroutine, so it is skipped
            // if the lifecycle scope is cancelled first.
            onPlaybackStarted()
        }
    }

    protected abstract fun onPlaybackStarted()
}
