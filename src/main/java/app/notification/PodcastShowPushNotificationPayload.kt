/*
 * Turns push data maps into podcast show notification payloads and gives each payload a
 * notification key. The parser reads string entries and converts the show id with toLongOrNull. It
 * returns null unless that id parsed, so every payload it returns gets a podcast-specific key. The
 * key is computed lazily on first access and then kept.
 */
package app.notification

import app.pushnotification.PushNotificationPayload

data class PodcastShowPushNotificationPayload(
    override val title: String?,
    override val text: String?,
    override val bigText: String?,
    override val imgUrl: String?,
    val podcastShowId: Long?,
): PushNotificationPayload() {
    override val key: String by lazy {
        if (hasPodcastShowId()) {
            // For podcastShowId 42 the key is "podcast_42"; with no id it falls back to "other".
            KEY_PREFIX_PODCAST_SHOW_NOTIFICATION + podcastShowId
        } else {
            KEY_PREFIX_OTHER
        }
    }

    fun hasPodcastShowId(): Boolean = podcastShowId != null

    companion object PayloadParser {
        fun parse(data: Map<String, String>): PodcastShowPushNotificationPayload? {
            val title = data[KEY_TITLE]
            val text = data[KEY_BODY]
            val bigText = data[KEY_BODY]
            val imgUrl = data[KEY_IMAGE_URL]
            // A missing or non-numeric value, such as "12a", becomes null, so parse returns null.
            val podcastShowId: Long? = data[KEY_PODCAST_SHOW_ID]?.toLongOrNull()
            return PodcastShowPushNotificationPayload(
                title = title,
                text = text,
                bigText = bigText,
                imgUrl = imgUrl,
                podcastShowId = podcastShowId,
            ).takeIf { payload ->
                payload.hasPodcastShowId()
            }
        }

        private const val KEY_PREFIX_PODCAST_SHOW_NOTIFICATION = "podcast_"
        private const val KEY_PREFIX_OTHER = "other"

        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_PODCAST_SHOW_ID = "podcastShowId"
    }
}
