/*
 * Sends each audio ping from the player controls to analytics. The content is named "book -
 * Chapter n" when a chapter is attached, and by its title otherwise; the other fields get fixed
 * values.
 */
package app.audio

import app.tracking.AnalyticsEventManager
import app.tracking.logAudioPing
import app.notification2.AudioNotificationData
import app.playback.notification2.unwrapChapter
import app.player.control.FourierPlayerControls

class AudioNotificationListener(private val analyticsEventManager: AnalyticsEventManager) : FourierPlayerControls.AudioPingCallback {
    override fun onAudioPing(audioNotificationData: AudioNotificationData) {
        audioNotificationData?.run {
            // Prefer the book name and chapter number when a chapter is attached
            val resourceName = unwrapChapter()?.run { "$bookName - Chapter $bookChapter" }
                ?: audioNotificationData.title

            // Every ping is logged as audio, live or not, never as TTS, with no content ID or
            // referrer.
            analyticsEventManager.logAudioPing(
                resourceName = resourceName,
                isLiveStream = audioNotificationData.isAudioLive,
                isTts = false,
                contentId = null,
                referrer = null,
                isAudio = true,
            )
        }
    }
}
