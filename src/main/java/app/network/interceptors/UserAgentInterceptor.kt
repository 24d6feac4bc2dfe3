/*
 * OkHttp interceptor that copies each request, adds the given User-Agent header to the copy, and
 * continues the chain with that copy.
 */
package app.network.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

internal class UserAgentInterceptor(
    private val userAgent: String,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val builder = chain.request().newBuilder()
        addUserAgentHeader(builder)
        return chain.proceed(builder.build())
    }

    private companion object {
        private const val KEY_HEADER = "User-Agent"
    }

    private fun addUserAgentHeader(builder: Request.Builder) {
        // addHeader appends rather than replaces, so a User-Agent already set on the request stays
        // next to this value.
        builder.addHeader(KEY_HEADER, userAgent)
    }
}
