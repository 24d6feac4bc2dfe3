/*
 * OkHttp interceptor that rebuilds each outgoing request with the configured API key added in an
 * x-api-key header, then passes it down the chain.
 */
package app.network.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val builder = chain.request().newBuilder()
        addApiKeyHeader(builder, chain)
        return chain.proceed(builder.build())
    }

    private fun addApiKeyHeader(builder: Request.Builder, chain: Chain) {
        // addHeader appends, so any x-api-key header already on the request is kept alongside this
        // one.
        builder.addHeader(HS_HEADER_KEY, apiKey)
    }

    private companion object {
        private const val HS_HEADER_KEY = "x-api-key"
    }
}
