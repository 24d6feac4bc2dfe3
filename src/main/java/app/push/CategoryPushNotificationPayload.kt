/*
 * Builds a category notification payload from raw push data. parse returns null unless a "topicId"
 * key is present. The "body" value fills both text and bigText, and any other missing key stays
 * null.
 */
package app.push

import pushnotification.PushPayload

data class CategoryPushNotificationPayload(
    val title: String?,
    val text: String?,
    val bigText: String?,
    val imgUrl: String?,
    val categoryId: String?
) : PushPayload() {
    companion object {
        fun parse(data: Map<String, String>): CategoryPushNotificationPayload? {
            val bigText = data["body"]
            val categoryId = data["topicId"]

            // Only payloads carrying a topic id are category notifications
            if (categoryId == null) return null

            return CategoryPushNotificationPayload(
                title = data["title"],
                text = bigText,
                bigText = bigText,
                imgUrl = data["imageUrl"],
                categoryId = categoryId
            )
        }
    }
}
