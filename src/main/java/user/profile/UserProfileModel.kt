/*
 * Holds a user's name and photo URL, either of which may be null.
 */
package user.profile

data class UserProfileModel(
    val userName: String?,
    val userPhotoUrl: String?
)
