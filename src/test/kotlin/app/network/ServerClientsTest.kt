/*
 * Starts the app's dependency graph, sends one request through each of two named Retrofit clients
 * to a local JDK HttpServer, and records the User-Agent and x-api-key headers of every request in
 * arrival order. The snake-case client runs first and the camel-case one second, so seen[0] and
 * seen[1] belong to them in that order. Each client's read timeout is also compared with the
 * configured number of seconds.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.net.InetSocketAddress

/**
 * The app's Retrofit clients from its Koin modules: the feed client sends the user agent, the
 * account client also the API key, and both wait the configured timeout.
 */
@RunWith(RobolectricTestRunner::class)
class ServerClientsTest {

    @Test
    fun feedAndAccountClientsSendTheirHeadersAndUseTheConfiguredTimeout() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        val seen = mutableListOf<Pair<String?, String?>>()
        // Port 0 takes any free port; the handler replies 204 with a length of -1, meaning no body
        // is sent.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                seen += exchange.requestHeaders.getFirst("User-Agent") to exchange.requestHeaders.getFirst("x-api-key")
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/v1/feeds/news.json"
            for (name in listOf("BEAN_RETROFIT_GSON_SNAKE_CASE", "BEAN_RETROFIT_CAMEL_CASE_GSON")) {
                // The cast throws unless the Retrofit instance was built with an OkHttpClient as
                // its call factory.
                val client = GlobalContext.get().get<Retrofit>(named(name)).callFactory() as OkHttpClient
                client.newCall(Request.Builder().url(url).build()).execute().close()
                // The resource holds seconds and OkHttp reports milliseconds, so a configured 30
                // would have to read 30000.
                assertEquals(app.resources.getInteger(R.integer.okhttpTimeoutSeconds) * 1000, client.readTimeoutMillis)
            }
        } finally {
            // Stopping in finally frees the port even when an assertion in the loop fails.
            server.stop(0)
        }

        val userAgent = app.getString(R.string.userAgent)
        assertEquals(userAgent to null, seen[0])
        assertEquals(userAgent to app.getString(R.string.serverApiKey), seen[1])
        // A third entry would mean a client sent more than one request for its single call.
        assertNull(seen.getOrNull(2))
    }
}
