/*
 * Holds a show's profile text, images, air-time strings and push topic. The empty companion object
 * allows companion extension members to be declared on ShowProfile.
 */
package podcast

data class ShowProfile(
    val showId: Long,
    val sortOrder: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val heroImageUrl: String?,
    val imageUrl: String?,
    val airTimeStart: String?,
    val airTimeEnd: String?,
    val airTimeWeekDay: String?,
    val pushNotificationTopic: String?
) {
    companion object
}
