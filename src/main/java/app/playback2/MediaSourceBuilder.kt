package app.playback2

import android.net.Uri
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData

internal open class MediaSourceBuilder(private val fourierMediaSourceFactory: MediaSourceProvider) {
    fun createMediaSource(audioNotificationData: AudioNotificationData) : MediaSource?{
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
    private fun createSingleSource(audioNotificationData: AudioNotificationData) : MediaSource? {
        if (audioNotificationData !is AudioPlaylistNotificationData &&
            audioNotificationData is AudioNotificationDataStreaming) {
            return createSingleSourceFromUrl(audioNotificationData)
        } else {
            return null
        }
    }

    /**
     * Items without a source are skipped. Positions in the ConcatenatingMediaSource can then differ from playlist:
     * for [stream, non-stream, stream], the third item plays at index 1.
     */
    private fun createPlaylistSource(audioNotificationData: AudioPlaylistNotificationData) : MediaSource {
        return ConcatenatingMediaSource(
            *audioNotificationData.playlist.mapNotNull { singleItem ->
                createSingleSource(singleItem)
            }.toTypedArray()
        )
    }


    private fun createSingleSourceFromUrl(notificationData: AudioNotificationDataStreaming): MediaSource {
            val uri = Uri.parse(notificationData.audioUrl)
            val mediaSource = fourierMediaSourceFactory.buildMediaSource(uri, audioNotificationData = notificationData)
            if (notificationData.startPositionMs != null) {
                val startPositionMs = notificationData.startPositionMs
                // A start of 0, or a source that is not a ProgressiveMediaSource, is returned unwrapped. A non-zero
                // start on a ProgressiveMediaSource is wrapped, so 5000 gives StartOffsetMediaSource and 0 gives the
                // plain source.
                if (startPositionMs != null && startPositionMs == 0L || mediaSource !is ProgressiveMediaSource) {
                    return mediaSource
                } else return StartOffsetMediaSource(mediaSource, notificationData.startPositionMs)
            }
        return mediaSource
    }
}
