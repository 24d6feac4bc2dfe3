package app.auth.service

import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.ForgotPasswordRequest
import com.lormeria.shamir.feature.auth.domain.api.model.LoginRequest
import com.lormeria.shamir.feature.auth.domain.api.model.RenewTokenRequest
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The account API under serverUrl (Retrofit BEAN_RETROFIT_AUTH_GSON, which adds no session
 * header of its own): a new account or the expiring session token is sent, and the answer is a
 * fresh login.
 */
interface AuthService {
    @POST("/v1/auth/renew-token")
    suspend fun refreshToken(
        @Header("x-access-token") token: String,
        @Body body: RenewTokenRequest = RenewTokenRequest(),
    ): Response<AuthResponse.LoginSuccess>?

    @POST("/v1/auth/signup")
    suspend fun signup(@Body request: SignupRequest): Response<AuthResponse.LoginSuccess>

    @POST("/v1/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse.LoginSuccess>

    @POST("/v1/auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<AuthResponse.OtherSuccess>
}
