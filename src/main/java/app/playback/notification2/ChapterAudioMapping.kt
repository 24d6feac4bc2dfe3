package app.playback.notification2

import app.common.AppConstants

/**
 * Resources of the playback notification of a Bible chapter: AUDIO_TYPE is its small icon.
 */
object ChapterAudioMapping {
    val AUDIO_TYPE: Int = AppConstants.notificationIconRes
}
