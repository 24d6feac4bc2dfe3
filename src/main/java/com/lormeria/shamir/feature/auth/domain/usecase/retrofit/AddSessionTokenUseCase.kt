package com.lormeria.shamir.feature.auth.domain.usecase.retrofit

import app.auth.retrofit.CoroutineRunner
import app.session.SessionRepository
import kotlinx.coroutines.flow.first
import tt.b0_2
import tt.d0_2
import tt.w_2

class AddSessionTokenUseCase(
    private val userProfileRepository: SessionRepository,
) : CoroutineRunner() {

    open class NotLoggedInException(message: String = "Default message") : RuntimeException(message)

    fun intercept(chain: w_2.a_2): d0_2 = runSuspendFunction {
        chain.b(
            addSessionToken(chain)
        )
    }

    suspend fun addSessionToken(chain: w_2.a_2): b0_2 {
        // Only the first emitted value is read on each call; later changes apply to the next call.
        val isLoggedIn = userProfileRepository.isLoggedIn().first()

        // A null result is treated the same as false, so the header is added either way and only
        // its value changes.
        return if (isLoggedIn == true) {
            chain
                .n()
                .i()
                .a(
                    "x-access-token",
                    userProfileRepository.sessionToken().first() ?: "Not logged in"
                )
                .b()
        } else {
            chain
                .n()
                .i()
                .a(
                    "x-access-token",
                    "Invalid token"
                )
                .b()
        }
    }

}
