package user.profile

import android.util.Base64
import com.lormeria.shamir.feature.auth.ui.settings.ImageRequest
import com.squareup.picasso.Picasso

/**
 * Uploads a new profile photo through the profile service and keeps the URL that serves it as
 * the session's image, which the profile header shows.
 */
class UpdateProfilePhotoUseCase(private val dependencies: UserProfileDependencies) {

    /** The new image URL, or null when the upload is refused or fails. */
    suspend fun upload(photo: ByteArray): String? {
        val image = Base64.encodeToString(photo, Base64.NO_WRAP)
        val response = dependencies.userProfileApiService.updateImage(ImageRequest(image))
        val url = (if (response.isSuccessful) response.body() else null)?.image ?: return null
        // The new photo is served under the same URL, so Picasso's cached picture of it goes.
        Picasso.get().invalidate(url)
        dependencies.userProfileRepository.saveImage(url)
        return url
    }
}
