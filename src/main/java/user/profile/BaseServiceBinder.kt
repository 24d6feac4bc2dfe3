package user.profile

import com.lormeria.shamir.feature.auth.ui.settings.ImageRequest
import com.lormeria.shamir.feature.auth.ui.settings.ImageResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user-profile service of the account API (Retrofit BEAN_RETROFIT_CAMEL_CASE_GSON, which
 * sends the session token and renews it on a 401): the profile photo upload.
 */
interface BaseServiceBinder {
    /** The photo as base64 in [ImageRequest.image]; the answer holds the URL that serves it. */
    @POST("/v1/auth/profile-image")
    suspend fun updateImage(@Body request: ImageRequest): Response<ImageResponse>
}
