package app.auth.usecase

import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.ForgotPasswordRequest as ForgotPasswordBody

/**
 * The holder is kept private, so only this class reaches its service.
 */
class ForgotPasswordRequest(private val forgotPasswordWithServer: AuthServiceHolder){
    /** Asks the server to send a password reset: its OtherSuccess message, or its Failure. */
    suspend fun request(email: String): AuthResponse {
        val response = forgotPasswordWithServer.authService.forgotPassword(ForgotPasswordBody(email))
        return (if (response.isSuccessful) response.body() else null) ?: response.toFailure()
    }
}
