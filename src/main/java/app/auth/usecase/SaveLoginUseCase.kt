/*
 * Persists a successful login by writing the tokens, profile fields, user id and session expiry
 * from a LoginSuccess into the session repository.
 */
package app.auth.usecase

import app.session.SessionRepository
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import timber.log.Timber

open class SaveLoginUseCase(private val userProfileRepository: SessionRepository) {

    suspend fun saveLogin(loginModel: AuthResponse.LoginSuccess) {
        // Only the user id goes to the log; tokens and email are kept out of it.
        Timber.i("Persist login model for user %s", loginModel.userId)
        // The arguments are positional, so their order must follow saveSession's parameter list.
        userProfileRepository.saveSession(
            loginModel.sessionToken,
            loginModel.resetToken, loginModel.name,
            loginModel.image,
            loginModel.encryptedEmail,
            loginModel.userId, loginModel.sessionExpiryMs)
    }
}
