package actions

import app.nav.options.NavDirection
import app.notification2.AudioNotificationData

/**
 * What a screen can ask of the activity that hosts it: open a web page, move to a navigation
 * destination, show the audio notification, and play a video or an audio stream.
 */
interface NavigationActions {

    fun openUrl(url: String?)

    fun navigate(directions: NavDirection)

    fun showAudioNotification(audioNotificationData: AudioNotificationData)

    fun openVideo(
        videoUrl: String,
        videoTitle: String,
        autoPlay: Boolean,
        isLive: Boolean,
        artSize: String?,
        link: String?,
    )

    fun playVideo(
        videoUrl: String,
        videoTitle: String,
        isLive: Boolean,
        isAudio: Boolean,
        videoId: String?,
        referrer: String?,
    )

    fun playAudio(audioNotificationData: AudioNotificationData)
}
