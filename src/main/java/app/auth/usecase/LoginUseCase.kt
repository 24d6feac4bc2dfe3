package app.auth.usecase

import app.auth.service.AuthService
import app.kochava.KochavaEventTracker
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.LoginRequest

/**
 * Logs in with email and password; a successful answer is saved as the session.
 */
class LoginUseCase(
    private val authService: AuthService,
    private val saveLoginUseCase: SaveLoginUseCase,
    private val kochavaEventTracker: KochavaEventTracker,
) {
    /** The saved LoginSuccess, or the server's Failure (a wrong password, an unknown email). */
    suspend fun login(request: LoginRequest): AuthResponse {
        val response = authService.login(request)
        val login = if (response.isSuccessful) response.body() else null
        if (login == null) return response.toFailure()
        saveLoginUseCase.saveLogin(login)
        kochavaEventTracker.trackLogin()
        return login
    }
}
