package app.playback2

import android.net.Uri
import com.google.android.exoplayer2.source.d_2
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.o_2
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData

internal open class MediaSourceBuilder(private val fourierMediaSourceFactory: MediaSourceProvider) {
    fun createMediaSource(audioNotificationData: AudioNotificationData) : j_2?{
        if (audioNotificationData is AudioPlaylistNotificationData) {
            return createPlaylistSource(audioNotificationData)
        } else {
            return createSingleSource(audioNotificationData)
        }
    }

    /**
     * Only non-playlist streaming data yields a source. Anything else returns null, so nested
     * playlists are dropped.
     */
    private fun createSingleSource(audioNotificationData: AudioNotificationData) : j_2? {
        if (audioNotificationData !is AudioPlaylistNotificationData &&
            audioNotificationData is AudioNotificationDataStreaming) {
            return createSingleSourceFromUrl(audioNotificationData)
        } else {
            return null
        }
    }

    /**
     * Items without a source are skipped. Positions in the d_2 can then differ from getPlaylist():
     * for [stream, non-stream, stream], the third item plays at index 1.
     */
    private fun createPlaylistSource(audioNotificationData: AudioPlaylistNotificationData) : j_2 {
        return d_2(
            *audioNotificationData.getPlaylist().mapNotNull { singleItem ->
                createSingleSource(singleItem)
            }.toTypedArray()
        )
    }


    private fun createSingleSourceFromUrl(notificationData: AudioNotificationDataStreaming): j_2 {
            val uri = Uri.parse(notificationData.audioUrl)
            val mediaSource = fourierMediaSourceFactory.buildMediaSource(uri, audioNotificationData = notificationData)
            if (notificationData.startPositionMs != null) {
                val startPositionMs = notificationData.startPositionMs
                // A start of 0, or a source that is not an o_2, is returned unwrapped. A non-zero
                // start on an o_2 is wrapped, so 5000 gives StartOffsetMediaSource and 0 gives the
                // plain source.
                if (startPositionMs != null && startPositionMs == 0L || mediaSource !is o_2) {
                    return mediaSource
                } else return StartOffsetMediaSource(mediaSource, notificationData.startPositionMs)
            }
        return mediaSource
    }
}
