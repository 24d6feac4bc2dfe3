/*
 * Builds a URL notification payload from raw push data. parse returns null unless a "url" key is
 * present. The "body" value fills both text and bigText, and any other missing key stays null.
 */
package app.push

import pushnotification.PushPayload

data class URLsPushNotificationPayload(
    val title: String?,
    val text: String?,
    val bigText: String?,
    val imgUrl: String?,
    val url: String?
) : PushPayload() {
    companion object {
        fun parse(data: Map<String, String>): URLsPushNotificationPayload? {
            val bigText = data["body"]
            val url = data["url"]

            // Only payloads carrying a url are URL notifications
            if (url == null) return null

            return URLsPushNotificationPayload(
                title = data["title"],
                text = bigText,
                bigText = bigText,
                imgUrl = data["imageUrl"],
                url = url
            )
        }
    }
}
