package app.cast.mapping

import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.p_2
import com.google.android.exoplayer2.q_2
import gg.c_2
import gi.a_2
import org.json.JSONException
import org.json.JSONObject

open class ExoMediaItemConverter {

    companion object {
    }

    open fun buildMediaItem(audioNotificationData: AudioNotificationDataStreaming): q_2 {
        return q_2.b_2()
            .m0(audioNotificationData.title)
            .l0(audioNotificationData.subtitle)
            .Q(Uri.parse(audioNotificationData.imgUrl))
            .H()
    }

    open fun createMediaItems(audioNotificationData: AudioNotificationData): List<p_2> {
        return when (audioNotificationData) {
            is AudioPlaylistNotificationData -> {
                // Only the current playlist item becomes a media item. A missing or non-streaming
                // current item yields an empty list.
                listOf(audioNotificationData.findCurrentItem() as? AudioNotificationDataStreaming)
                    .mapNotNull {
                        it?.run {
                            p_2.c_2()
                                .l(audioUrl)
                                .f(audioUrl)
                                .g(buildMediaItem(this))
                                .h(resolveMimeType(audioUrl))
                                .a()
                        }
                    }
            }

            is AudioNotificationDataStreaming -> {
                mutableListOf(
                    p_2.c_2()
                        .l(audioNotificationData.audioUrl)
                        .f(audioNotificationData.audioUrl)
                        .g(buildMediaItem(audioNotificationData))
                        .h(resolveMimeType(audioNotificationData.audioUrl))
                        .a()
                )
            }

            else -> mutableListOf()
        }
    }

    open fun resolveMimeType(audioUrl: String): String {
        // Suffixes are checked before substrings, so ".../mp3/stream.m3u8" maps to
        // application/x-mpegURL rather than matching "mp3" first.
        val mime = when {
            audioUrl.endsWith("mp3") -> "audio/mpeg"
            audioUrl.endsWith("m3u8") -> "application/x-mpegURL"
            audioUrl.endsWith("aac") -> "audio/mp4a-latm"
            else -> getMimeTypeFromUrl(audioUrl)
        }
        xv.a_2.a("Mime is %s for %s", mime, audioUrl)
        return mime
    }

    /**
     * Substrings are tested in mp3, m3u8, aac order, and any URL matching none of them is treated
     * as audio/mpeg.
     */
    fun getMimeTypeFromUrl(audioUrl: String): String {
        return when {
            audioUrl.contains("mp3") -> "audio/mpeg"
            audioUrl.contains("m3u8") -> "application/x-mpegURL"
            audioUrl.contains("aac") -> "audio/mp4a-latm"
            else -> "audio/mpeg"
        }
    }

    open fun toJson(mediaItem: p_2): JSONObject {
        try {
            val jsonData = JSONObject()
            jsonData.put("mediaItem", mediaItemToJson(mediaItem))
            // The exoPlayerConfig key is only written when a DRM config with a recognised scheme
            // exists.
            buildExoPlayerConfigJson(mediaItem)?.let {
                jsonData.put("exoPlayerConfig", it)
            }
            return jsonData
        } catch (ex: JSONException) {
            // JSONException is wrapped in an unchecked exception, so callers of toJson need not
            // declare or catch it.
            throw RuntimeException(ex)
        }
    }

    @Throws(JSONException::class)
    open fun mediaItemToJson(mediaItem: p_2): JSONObject {
        val localConfig = a_2.e(mediaItem.c)
        val json = JSONObject()
        json.put("mediaId", mediaItem.a)
        json.put("title", mediaItem.f.a)
        json.put("uri", localConfig.a.toString())
        json.put("mimeType", localConfig.b)
        // The drmConfiguration key is omitted entirely when the item has no DRM configuration.
        if (localConfig.c != null) {
            json.put("drmConfiguration", drmConfigToJson(localConfig.c!!))
        }
        return json
    }

    @Throws(JSONException::class)
    open fun drmConfigToJson(drmConfiguration: p_2.f_2): JSONObject {
        val json = JSONObject()
        json.put("uuid", drmConfiguration.a)
        json.put("licenseUri", drmConfiguration.c)
        json.put("requestHeaders", JSONObject(drmConfiguration.e))
        return json
    }

    @Throws(JSONException::class)
    open fun buildExoPlayerConfigJson(mediaItem: p_2): JSONObject? {
        // Returns null when there is no local config, no DRM config, or a scheme other than the
        // two mapped below.
        val activeConfig = mediaItem.c ?: return null
        if (activeConfig.c == null) {
            return null
        }
        val exoConfig = activeConfig.c!!
        val drmScheme = when (exoConfig.a) {
            c_2.d -> "widevine"
            c_2.e -> "playready"
            else -> return null
        }
        val json = JSONObject()
        json.put("withCredentials", false)
        json.put("protectionSystem", drmScheme)
        // licenseUrl is left out rather than written as null when no license URI is set.
        if (exoConfig.c != null) {
            json.put("licenseUrl", exoConfig.c)
        }
        // An empty header map is omitted rather than written as an empty object.
        if (exoConfig.e.isNotEmpty()) {
            json.put("headers", JSONObject(exoConfig.e))
        }
        return json
    }
}
