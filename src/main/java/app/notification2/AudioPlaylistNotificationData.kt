/*
 * Describes a playlist notification whose display properties all come from the item at index. When
 * index is out of range, they fall back to empty strings, false, null or the app-wide icon. The
 * current item is resolved once at construction, so moving to another index needs a new instance.
 */
package app.notification2

import android.content.Intent
import app.common.AppConstants

data class AudioPlaylistNotificationData(
    val playlist: List<AudioNotificationData>,
    val index: Int
) : AudioNotificationData(
    notificationIconRes = AppConstants.notificationIconRes,
    title = "",
    subtitle = "",
    imgUrl = "",
    duration = null,
    isAudioLive = false,
    isAudioGaia = false,
    intent = null,
) {

    /**
     * Fixed at construction; a negative or too large index leaves it null.
     */
    private val currentItem = findCurrentItem()

    // Yields null when the index does not point into the playlist
    fun findCurrentItem(): AudioNotificationData? = try {
        // An out-of-range index throws from List.get and lands in the catch, e.g. index 3 on a
        // three-item list.
        playlist[index]
    } catch (e: Exception) {
        null
    }

    override val duration: Long?
        get() = currentItem?.duration

    override val imgUrl: String
        get() = currentItem?.imgUrl ?: ""

    override val intent: Intent?
        get() = currentItem?.intent

    /**
     * super.notificationIconRes is the AppConstants icon given to the superclass constructor.
     */
    override val notificationIconRes: Int
        get() = currentItem?.notificationIconRes ?: super.notificationIconRes

    override val subtitle: String
        get() = currentItem?.subtitle ?: ""

    override val title: String
        get() = currentItem?.title ?: ""

    override val isPlaceholder: Boolean
        get() = false

    override val isAudioGaia: Boolean
        get() = currentItem?.isAudioGaia ?: false

    override val isAudioLive: Boolean
        get() = currentItem?.isAudioLive ?: false

    /**
     * Only streaming items carry an extra; any other item type gives null.
     */
    fun getCurrentExtra(): Any? = (currentItem as? AudioNotificationDataStreaming)?.extra
}
