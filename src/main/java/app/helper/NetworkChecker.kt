/*
 * Answers whether the device can reach the internet in two ways: a capability check on the active
 * network through ConnectivityManager, and a live HTTPS request that counts only a 204 reply as
 * success.
 */
package app.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Network helpers.
 * - hasInternet(): checks the active network for the internet capability
 * - isConnected(): same as hasInternet()
 * - probeInternet(): actual health check against the generate_204 endpoint
 */
class NetworkChecker(context: Context) {
    private val appContext = context.applicationContext

    /**
     * Returns a message, not a boolean. Any exception, including NetworkOnMainThreadException when
     * called on the main thread, comes back as its toString text.
     */
    fun probeInternet(): String {
        return try {
            val url = URL("https://www.google.com/generate_204")
            val conn = url.openConnection() as? HttpsURLConnection
            // Reading responseCode sends the request and blocks until the reply. The null branch
            // is taken only when the cast to HttpsURLConnection fails.
            when (conn?.let { it.responseCode == 204 }) {
                true -> "Internet is healthy"
                false -> "Cannot reach internet "
                null -> "Internal error on getNetworkState"
            }
        } catch(e: Exception) {
            e.toString()
        }
    }

    fun hasInternet(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Reads the capabilities of whichever network is active, not only Wi-Fi.
        val activeWifi = cm?.getNetworkCapabilities(cm.activeNetwork)
        // Gives false when the service, the active network or its capabilities are missing.
        return activeWifi?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun isConnected(): Boolean  {
        return hasInternet()
    }
}
