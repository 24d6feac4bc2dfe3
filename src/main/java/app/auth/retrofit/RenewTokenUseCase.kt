/*
 * Decides whether an HTTP response calls for a token refresh and carries the refresh out. Only a
 * 401 triggers renewal; other failures are just logged. Renewal sends the stored session token to
 * the auth service and saves the login it returns. renewToken wraps this for blocking callers.
 */
package app.auth.retrofit

import app.auth.service.AuthService
import app.auth.usecase.SaveLoginUseCase
import logging.Logger
import okhttp3.Response
import app.session.SessionRepository

class RenewTokenUseCase(
    private val userProfileRepository: SessionRepository,
    private val persistLoginUseCase: SaveLoginUseCase,
    private val authService: AuthService,
) : CoroutineRunner() {
    fun shouldRenewToken(response: Response): Boolean {
        val wasSuccessful = response.isSuccessful
        val needsTokenRenewal = response.code == 401

        // Successful responses and 401s are not logged; any other code is logged, and all codes
        // except 401 return false.
        if (!needsTokenRenewal && !wasSuccessful) {
            Logger.error("There's an error in retrofit response and we don't know how to recover. status code %s , verb %s, url '%s'", response.code, response.request.method, response.request.url)
        }

        return needsTokenRenewal
    }

    suspend fun renewTokenAsync(): Boolean {
        // Returns false without a network call when no session token is stored.
        val sessionToken = userProfileRepository.getSessionToken() ?: return false
        Logger.debug("Reset token received")
        // Returns false for a null response, an unsuccessful status or a null body, and true only
        // once saveLogin has completed.
        return authService.refreshToken(sessionToken)
            ?.let { if (it.isSuccessful) it.body() else null }
            ?.let { response ->
                persistLoginUseCase.saveLogin(response)
                true
            } == true
    }

    fun renewToken(): Boolean {
        return this.runSuspendFunction {
            renewTokenAsync()
        }
    }
}
