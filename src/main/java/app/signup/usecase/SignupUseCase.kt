package app.signup.usecase

import app.auth.service.AuthService
import app.auth.usecase.SaveLoginUseCase
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest

/**
 * Creates the account; a successful answer is a login, saved as the session.
 */
class SignupUseCase(
    private val authService: AuthService,
    private val saveLoginUseCase: SaveLoginUseCase,
) {
    /**
     * True once the new account's login is saved; false when the server refuses or answers
     * without a body.
     */
    suspend fun signup(request: SignupRequest): Boolean {
        val response = authService.signup(request)
        val login = if (response.isSuccessful) response.body() else null
        return login?.let {
            saveLoginUseCase.saveLogin(it)
            true
        } ?: false
    }
}
