package app.click.model

import app.notification2.AudioNotificationData

/**
 * The content a click opens: audio to play, a web page, a video, or a video with a pre-roll.
 */
sealed class ClickEvents {
    data class ContentUrl(val url: String, val audioNotificationData: AudioNotificationData) : ClickEvents()

    data class WebUrl(val url: String, val title: String?) : ClickEvents()

    data class VideoUrl(val url: String, val title: String) : ClickEvents()

    data class PreRollSource(val url: String, val title: String, val message: String? = null) : ClickEvents()
}
