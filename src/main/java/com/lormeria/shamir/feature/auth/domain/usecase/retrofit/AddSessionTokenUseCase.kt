/*
 * Adds an x-access-token header to each request passed to intercept, which runs the suspending
 * addSessionToken through runSuspendFunction and hands the rebuilt request to chain.proceed. The
 * header value depends on the login state the session repository reports.
 */
package com.lormeria.shamir.feature.auth.domain.usecase.retrofit

import app.auth.retrofit.CoroutineRunner
import app.session.SessionRepository
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddSessionTokenUseCase(
    private val userProfileRepository: SessionRepository,
) : CoroutineRunner() {

    open class NotLoggedInException(message: String = "Default message") : RuntimeException(message)

    fun intercept(chain: Interceptor.Chain): Response = runSuspendFunction {
        chain.proceed(
            addSessionToken(chain)
        )
    }

    suspend fun addSessionToken(chain: Interceptor.Chain): Request {
        // Only the first emitted value is read, so the header reflects the login state at the
        // moment of this request.
        val isLoggedIn = userProfileRepository.isLoggedIn().first()

        // Comparing with true sends a null login state to the else branch, along with false.
        return if (isLoggedIn == true) {
            chain
                .request()
                .newBuilder()
                .addHeader(
                    "x-access-token",
                    userProfileRepository.getSessionToken() ?: "Not logged in"
                )
                .build()
        } else {
            chain
                .request()
                .newBuilder()
                .addHeader(
                    "x-access-token",
                    "Invalid token"
                )
                .build()
        }
    }

}
