/*
 * Turns a Cast media queue into the notification data model. convertQueue chooses by queue size
 * between no data, one streaming item from toAudioData, or a playlist from buildQueueData. Each
 * queue item is read through its metadata: getMetadataString and getFirstTrackUrl supply text and
 * artwork, and the audio URL comes from the custom key or else the content id. The playlist's
 * current position is found by matching that URL against the mapped items.
 */
package app.cast.mapping

import app.defaults.NotificationDefaults
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.gms.cast.MediaQueueItem
import timber.log.Timber

open class AudioQueueMapper {

    open fun buildQueueData(
        mediaQueue: List<MediaQueueItem>?,
        currentItem: MediaQueueItem?
    ): AudioNotificationData {
        // A queue the CastPlayer loaded carries its URL as the content id, without the custom key
        val currentUrl = currentItem?.let { getMetadataString(it, "FOURIER_METADATA_AUDIO_URL") ?: it.media?.contentId }
        // Items for which toAudioData returns null are dropped, so the index below refers to
        // positions in the mapped list.
        val dataQueue: List<AudioNotificationDataStreaming> = mediaQueue?.mapNotNull(this::toAudioData) ?: emptyList()
        // Yields -1 when currentItem is null or when no mapped item has the same URL.
        val currentIndex = dataQueue.indexOfFirst { it.audioUrl == currentUrl }
        return AudioPlaylistNotificationData(dataQueue, currentIndex)
    }

    open fun convertQueue(
        mediaQueue: List<MediaQueueItem>?,
        currentItem: MediaQueueItem?
    ): AudioNotificationData? {
        return try {
            val size: Int? = mediaQueue?.size
            when {
                size == null || size == 0 -> null
                size == 1 -> toAudioData(mediaQueue!![0])
                else -> buildQueueData(mediaQueue, currentItem)
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown while mapping single items, is logged with the
            // queue size and becomes a null result.
            Timber.e(e, "While converting MediaQueueItem[] to AudioNotificationData (size = %s)", mediaQueue?.size)
            null
        }
    }

    open fun getMetadataString(mediaQueue: MediaQueueItem, key: String): String? {
        return mediaQueue.media?.metadata?.getString(key)
    }

    fun getFirstTrackUrl(mediaQueue: MediaQueueItem): String? {
        return mediaQueue.media?.metadata?.images?.takeIf { it.isNotEmpty() }?.get(0)?.url?.toString()
    }

    open fun toAudioData(mediaQueue: MediaQueueItem): AudioNotificationDataStreaming? {
        val data = AudioNotificationDataStreaming(
            notificationIconRes = NotificationDefaults.iconRes,
            title = getMetadataString(mediaQueue, "com.google.android.gms.cast.metadata.TITLE") ?: "",
            subtitle = getMetadataString(mediaQueue, "com.google.android.gms.cast.metadata.SUBTITLE") ?: "",
            imgUrl = getFirstTrackUrl(mediaQueue) ?: "",
            isAudioGaia = false,
            duration = null,
            audioUrl = getMetadataString(mediaQueue, "FOURIER_METADATA_AUDIO_URL") ?: mediaQueue.media?.contentId ?: "",
        )
        return data
    }
}
