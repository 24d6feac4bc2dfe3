/*
 * Converts notification audio data into ExoPlayer media items and serializes media items to JSON.
 * createMediaItems builds one item per streaming entry. It uses the audio URL as both URI and
 * media id, buildMediaItem for title, subtitle and artwork, and resolveMimeType to pick a MIME
 * type from the URL text. toJson then packs an item's local configuration into a "mediaItem"
 * object. It adds an "exoPlayerConfig" object only for Widevine or PlayReady DRM.
 */
package app.cast.mapping

import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.Assertions
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

open class ExoMediaItemConverter {

    companion object {
    }

    open fun buildMediaItem(audioNotificationData: AudioNotificationDataStreaming): MediaMetadata {
        return MediaMetadata.Builder()
            .setTitle(audioNotificationData.title)
            .setSubtitle(audioNotificationData.subtitle)
            .setArtworkUri(Uri.parse(audioNotificationData.imgUrl))
            .build()
    }

    open fun createMediaItems(audioNotificationData: AudioNotificationData): List<MediaItem> {
        return when (audioNotificationData) {
            is AudioPlaylistNotificationData -> {
                // Each streaming item of the playlist becomes a media item, in playlist order.
                audioNotificationData.playlist.map { it as? AudioNotificationDataStreaming }
                    .mapNotNull {
                        // Playlist entries that are not streaming data became null in the previous
                        // step and are skipped here, so the result can be shorter than the
                        // playlist.
                        it?.run {
                            MediaItem.Builder()
                                .setUri(audioUrl)
                                .setMediaId(audioUrl)
                                .setMediaMetadata(buildMediaItem(this))
                                .setMimeType(resolveMimeType(audioUrl))
                                .build()
                        }
                    }
            }

            is AudioNotificationDataStreaming -> {
                // A single streaming entry gives a one-element list; any other data type gives an
                // empty list.
                mutableListOf(
                    MediaItem.Builder()
                        .setUri(audioNotificationData.audioUrl)
                        .setMediaId(audioNotificationData.audioUrl)
                        .setMediaMetadata(buildMediaItem(audioNotificationData))
                        .setMimeType(resolveMimeType(audioNotificationData.audioUrl))
                        .build()
                )
            }

            else -> mutableListOf()
        }
    }

    open fun resolveMimeType(audioUrl: String): String {
        val mime = when {
            audioUrl.endsWith("mp3") -> "audio/mpeg"
            audioUrl.endsWith("m3u8") -> "application/x-mpegURL"
            audioUrl.endsWith("aac") -> "audio/mp4a-latm"
            else -> getMimeTypeFromUrl(audioUrl)
        }
        Timber.d("Mime is %s for %s", mime, audioUrl)
        return mime
    }

    fun getMimeTypeFromUrl(audioUrl: String): String {
        // Checked in this order, so a URL containing both "mp3" and "m3u8" is reported as
        // audio/mpeg; a URL with none of the three also gets audio/mpeg.
        return when {
            audioUrl.contains("mp3") -> "audio/mpeg"
            audioUrl.contains("m3u8") -> "application/x-mpegURL"
            audioUrl.contains("aac") -> "audio/mp4a-latm"
            else -> "audio/mpeg"
        }
    }

    open fun toJson(mediaItem: MediaItem): JSONObject {
        try {
            val jsonData = JSONObject()
            jsonData.put("mediaItem", mediaItemToJson(mediaItem))
            buildExoPlayerConfigJson(mediaItem)?.let {
                jsonData.put("exoPlayerConfig", it)
            }
            return jsonData
        } catch (ex: JSONException) {
            // JSON errors are rethrown unchecked, so callers get a RuntimeException rather than a
            // partial object.
            throw RuntimeException(ex)
        }
    }

    @Throws(JSONException::class)
    open fun mediaItemToJson(mediaItem: MediaItem): JSONObject {
        // Throws when the item has no local configuration; items built with a URI, as in
        // createMediaItems, carry one.
        val localConfig = Assertions.checkNotNull(mediaItem.localConfiguration)
        val json = JSONObject()
        json.put("mediaId", mediaItem.mediaId)
        json.put("title", mediaItem.mediaMetadata.title)
        json.put("uri", localConfig.uri.toString())
        json.put("mimeType", localConfig.mimeType)
        if (localConfig.drmConfiguration != null) {
            json.put("drmConfiguration", drmConfigToJson(localConfig.drmConfiguration!!))
        }
        return json
    }

    @Throws(JSONException::class)
    open fun drmConfigToJson(drmConfiguration: MediaItem.DrmConfiguration): JSONObject {
        val json = JSONObject()
        // The scheme UUID is stored under the key "uuid", and the request headers map becomes a
        // nested JSON object.
        json.put("uuid", drmConfiguration.scheme)
        json.put("licenseUri", drmConfiguration.licenseUri)
        json.put("requestHeaders", JSONObject(drmConfiguration.licenseRequestHeaders))
        return json
    }

    @Throws(JSONException::class)
    open fun buildExoPlayerConfigJson(mediaItem: MediaItem): JSONObject? {
        val activeConfig = mediaItem.localConfiguration ?: return null
        if (activeConfig.drmConfiguration == null) {
            return null
        }
        val exoConfig = activeConfig.drmConfiguration!!
        // Any scheme other than Widevine or PlayReady returns null, so toJson then leaves out the
        // exoPlayerConfig entry entirely.
        val drmScheme = when (exoConfig.scheme) {
            C.WIDEVINE_UUID -> "widevine"
            C.PLAYREADY_UUID -> "playready"
            else -> return null
        }
        val json = JSONObject()
        json.put("withCredentials", false)
        json.put("protectionSystem", drmScheme)
        // License URL and headers are optional: each key is added only when it is present or
        // non-empty.
        if (exoConfig.licenseUri != null) {
            json.put("licenseUrl", exoConfig.licenseUri)
        }
        if (exoConfig.licenseRequestHeaders.isNotEmpty()) {
            json.put("headers", JSONObject(exoConfig.licenseRequestHeaders))
        }
        return json
    }
}
