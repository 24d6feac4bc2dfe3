package app.playback.notification2

import app.common.AppConstants

/**
 * Resources of the playback notification of a Bible chapter: AUDIO_TYPE is its small icon.
 */
object ChapterAudioMapping {
    val AUDIO_TYPE: Int = AppConstants.notificationIconRes
    /** Small icon of the notification of the stream that plays after a playlist. */
    val STREAM: Int = AppConstants.notificationIconRes
}
