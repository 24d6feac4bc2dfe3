package com.lormeria.fourier.chromecast.ui.video

import androidx.appcompat.app.AppCompatActivity
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import fourier.AppConstants
import timber.log.Timber

/**
 * Screen that controls one video playing on the cast device. Subclasses supply the player binder,
 * set the video fields from their extras and call loadMedia; the binder sends the media to the
 * cast session while one is connected.
 */
abstract class CastVideoControllerActivity : AppCompatActivity() {

    private var videoUrl: String = ""
    private var imaAdUrl: String = ""
    private var videoTitle: String = ""
    private var subTitle: String = ""

    abstract fun playerBinder(): FourierPlayerServiceBinder

    fun videoUrl(): String = videoUrl

    fun setVideoUrl(url: String) {
        videoUrl = url
    }

    fun imaAdUrl(): String = imaAdUrl

    fun setImaAdUrl(url: String) {
        imaAdUrl = url
    }

    fun videoTitle(): String = videoTitle

    fun setVideoTitle(title: String) {
        videoTitle = title
    }

    fun subTitle(): String = subTitle

    fun setSubTitle(subtitle: String) {
        subTitle = subtitle
    }

    /**
     * The artwork comes with the same extras as the video (key written by putVideoExtras); "" when
     * there is none.
     */
    fun imageUrl(): String = intent?.extras?.getString(KEY_IMAGE_URL) ?: ""

    /**
     * Whether the stream is live, from the extras written by putVideoExtras.
     */
    fun streamInfo(): Boolean = intent?.extras?.getBoolean(KEY_LIVE) ?: false

    /**
     * Shows the current video title as the screen's title.
     */
    fun refreshTitle() {
        setTitle(videoTitle)
    }

    /**
     * Hands the video to the player binder, starting at position (ms). An adTagUrl of "none" sends
     * no ad. Without autoplay, playback is paused once loaded.
     */
    fun loadMedia(
        position: Long,
        autoplay: Boolean,
        title: String,
        adTagUrl: String,
        subtitle: String,
        isLive: Boolean
    ) {
        val media = AudioNotificationDataStreaming(
            notificationIconRes = AppConstants.NOTIFICATION_ICON,
            title = title,
            subtitle = subtitle,
            imgUrl = imageUrl(),
            isAudioLive = isLive,
            duration = null,
            audioUrl = videoUrl,
            audioPreRollUrl = adTagUrl.takeUnless { it == NO_AD },
            startPositionMs = position
        )
        Timber.i("Loading %s at %d on the cast device", videoUrl, position)
        // While the video is cast, the player service isn't kept in the foreground.
        (playerBinder() as? ChromecastPlayerServiceBinder)?.chromecastRequested = true
        playerBinder().playAudio(media) {
            if (!autoplay) {
                playerBinder().pauseAudio()
            }
        }
    }

    companion object {
        private const val NO_AD = "none"
        private const val KEY_IMAGE_URL = "FourierVideoActivity.imageUrl"
        private const val KEY_LIVE = "FourierVideoActivity.islive"
    }
}
