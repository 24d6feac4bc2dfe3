/*
 * OkHttp interceptor that sends each request with the session token added. On a 401 it renews the
 * token and sends the request once more. If renewal fails, it logs the user out and still returns
 * the original 401 response to the caller.
 */
package app.auth.retrofit

import app.auth.usecase.LogoutUseCase
import com.lormeria.shamir.feature.auth.domain.usecase.retrofit.AddSessionTokenUseCase
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class RetrofitAuthInterceptor(
    private val addSessionTokenUseCase: AddSessionTokenUseCase,
    private val renewTokenUseCase: RenewTokenUseCase,
    private val logoutUseCase: LogoutUseCase,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialResponse = addSessionTokenUseCase.intercept(chain)
        if (renewTokenUseCase.shouldRenewToken(initialResponse)) {
            Logger.info("We need new token")
            if (renewTokenUseCase.renewToken()) {
                Logger.info("Token was renewed fine")
                // The first response is closed before the retry; OkHttp requires every response
                // body to be closed to release its connection.
                initialResponse.close()
                val response = addSessionTokenUseCase.intercept(chain)

                Logger.info(
                    "Renew token and retry request = (%s / %s)",
                    response.isSuccessful,
                    response.code
                )
                // The retry result is returned as is, even if it is another 401; there is no
                // second renewal attempt.
                return response
            } else {
                Logger.error("Forced logout (2): Renew token failed: %s %s - '%s'", initialResponse.code, initialResponse.request.method, initialResponse.request.url)
                // The caller still receives the unclosed initial response after logout.
                logoutUseCase.invoke()
            }
        }
        return initialResponse
    }
}
