/*
 * Supplies content for the media service: a fixed catalog of two playable items for browsing, a
 * default streaming source for play requests, and a search hook that only logs. Its methods are
 * open so subclasses can replace the behaviour. loadChildren records the requested parent and
 * answers at once with the same catalog, whatever the parent.
 */
package fourier.mediasession

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.lormeria.fourier.background.service.FourierPlayerService
import constants.AppConstants
import logging.Logger
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import androidx.media.MediaBrowserServiceCompat
import app.util.parseUriOrEmpty

open class FourierMediaSource {
    /**
     * The last parent id passed to loadChildren, and null until the first call.
     */
    var parentId: String? = null

    /**
     * Ignores the media id, extras and service, and returns a newly built default source, or null
     * if an override of createDefaultSource returns null.
     */
    open suspend fun playFromMediaId(
        mediaId: String?, playWhenReady: Boolean?, extras: Bundle?, fourierPlayerService: FourierPlayerService?
    ): AudioNotificationData? {
        val source = createDefaultSource()
        source?.let {
            Logger.info("playFromMediaId ---> playing audio: $it")
        }
        return source
    }

    open suspend fun search(
        query: String?, playWhenReady: Boolean, extras: Bundle?, fourierPlayerService: FourierPlayerService?
    ) {
        Logger.info("FourierMediaSessionCallback --> FourierAudioDataUseCase search query: $query")
    }

    open fun onReset() {}

    /**
     * Builds a new object on each call from the companion constants and fixed arguments.
     */
    open fun createDefaultSource(): AudioNotificationData? =
        AudioNotificationDataStreaming(
            AppConstants.defaultResId,
            TITLE,
            ARTIST,
            ICON_URL,
            true,
            false,
            null,
            null,
            DEFAULT_SOURCE,
            null,
            null,
            null
        )

    /**
     * The flag is a MediaItem flag, such as FLAG_PLAYABLE.
     */
    fun buildMediaItem(desc: MediaDescriptionCompat, flag: Int): MediaBrowserCompat.MediaItem {
        Logger.debug("getting the media browser item")
        return MediaBrowserCompat.MediaItem(desc, flag)
    }

    /**
     * Builds a new list on each call, holding two playable items with fixed media ids in a fixed
     * order.
     */
    fun buildMediaItems(): MutableList<MediaBrowserCompat.MediaItem> {
        val list = mutableListOf<MediaBrowserCompat.MediaItem>()

        val desc = MediaDescriptionCompat.Builder()
            .setTitle("Radio One")
            .setMediaId(
                "33bca489-db01-41a9-ade9-3274da58052c"
            )
            .setSubtitle("Your Home of Sport")
            .setIconUri("https://appdata.radio.example/images/channels/radio-one.png".parseUriOrEmpty())
            .setMediaUri("https://stream-one.radio.example/playlist.m3u8".parseUriOrEmpty())
            .build()
        list += buildMediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)

        val desc1 = MediaDescriptionCompat.Builder()
            .setTitle("Radio Two")
            .setMediaId(
                "15ef38d5-1ecb-4f3c-b736-f12303b41cb5"
            )
            .setSubtitle("Your Home of Sport")
            .setIconUri("https://appdata.radio.example/images/channels/radio-two.png?v=2".parseUriOrEmpty())
            .setMediaUri("https://stream-two.radio.example/playlist.m3u8".parseUriOrEmpty())
            .build()

        list += buildMediaItem(desc1, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)

        return list
    }

    open fun loadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Stored before the result is sent, so later calls on this object can read the most recent
        // parent.
        this.parentId = parentId
        // Sends the result before returning without calling detach, as MediaBrowserServiceCompat
        // requires for a synchronous answer.
        result.sendResult(buildMediaItems())
    }

    private companion object {

        /**
         * The same stream as the first catalog item's media URI.
         */
        private const val DEFAULT_SOURCE = "https://stream-one.radio.example/playlist.m3u8"

        private const val TITLE = "Radio One"
        private const val ARTIST = "Your home of sport"
        private const val ICON_URL =
            "https://appdata.radio.example/images/channels/radio-two.png?v=2"
    }
}
