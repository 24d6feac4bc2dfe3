package app.signup.usecase

import app.auth.service.AuthService
import app.auth.usecase.SaveLoginUseCase
import app.auth.usecase.toFailure
import app.kochava.KochavaEventTracker
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest

/**
 * Creates the account; a successful answer is a login, saved as the session.
 */
class SignupUseCase(
    private val authService: AuthService,
    private val saveLoginUseCase: SaveLoginUseCase,
    private val kochavaEventTracker: KochavaEventTracker,
) {
    /**
     * The new account's login once it is saved; the server's Failure when it refuses (an email
     * already taken, a missing field).
     */
    suspend fun signup(request: SignupRequest): AuthResponse {
        val response = authService.signup(request)
        val login = if (response.isSuccessful) response.body() else null
        if (login == null) return response.toFailure()
        saveLoginUseCase.saveLogin(login)
        kochavaEventTracker.trackLogin()
        return login
    }
}
