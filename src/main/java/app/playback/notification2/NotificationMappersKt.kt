/*
 * Converts between notification data and the domain objects it carries, using safe casts that
 * return null whenever the data is null or of the wrong subtype.
 */
package app.playback.notification2

import app.bible.BibleEntity
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.lormeria.vision.core_data.domain.server.ListenResponse

/**
 * Yields a chapter only for playlist data whose current extra is a chapter.
 */
fun AudioNotificationData?.unwrapChapter(): BibleEntity? = (this as? AudioPlaylistNotificationData)?.getCurrentExtra() as? BibleEntity

fun AudioNotificationData?.unwrapListenResponse(): ListenResponse? = (this as? AudioNotificationDataStreaming)?.extra as? ListenResponse

fun AudioNotificationData?.isListenResponse(): Boolean {
    return unwrapListenResponse() != null
}


/**
 * Returns null when there is no stream URL. Missing name, description or image become empty
 * strings, and the stream is flagged live with no duration.
 */
fun ListenResponse.toPlaybackNotification(notificationIconRes: Int): AudioNotificationDataStreaming? =
    unblockedStreamUrl?.let { streamUrl ->
        AudioNotificationDataStreaming(
            notificationIconRes = notificationIconRes,
            title = name ?: "",
            subtitle = description ?: "",
            imgUrl = squareImage ?: "",
            isAudioLive = true,
            duration = null,
            audioUrl = streamUrl,
            extra = this
        )
    }

/**
 * Always builds a notification. For example, chapter 3 gets the title "Chapter 3", and a missing
 * online audio URL becomes an empty string.
 */
fun BibleEntity.chapterToPlaybackNotification(notificationIconRes: Int): AudioNotificationDataStreaming =
    AudioNotificationDataStreaming(
        notificationIconRes = notificationIconRes,
        title = "Chapter $bookChapter",
        subtitle = bookName ,
        imgUrl = "https://assets.example/images/bible+now+playing.png",
        duration = null,
        audioUrl = onlineAudioUrl ?: "",
        extra = this
    )
