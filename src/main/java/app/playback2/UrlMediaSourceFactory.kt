package app.playback2

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import app.notification2.AudioNotificationData

/**
 * Builds a MediaSource from a URI, with an optional extra URL and notification data.
 */
interface UrlMediaSourceFactory {
    fun buildMediaSource(uri: Uri, imaUrl: String? = null, audioNotificationData: AudioNotificationData? = null): MediaSource
}
