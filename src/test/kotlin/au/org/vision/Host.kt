package au.org.vision

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.AccountServer
import stubs.FeedServer
import java.net.URI
import java.nio.file.Path
import java.time.Duration

/**
 * What a device does for the app that Robolectric leaves out: it creates the content providers
 * that the manifest declares (Picasso's context, FirebaseApp's start), and its network reports
 * itself as a validated internet connection (WorkManager's network constraint waits for that).
 */
object Host {
    fun start(app: Application) {
        installProviders(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun installProviders(app: Application) {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    /**
     * The replacement servers of stubs/ on the ports that serverStaticUrl and serverUrl name: the
     * feeds of stubs/data (or [data]) and the account stand-in. Close it in the test's @After.
     * Tests of several checkouts on one machine share these ports: run them one at a time.
     */
    fun servers(app: Application, data: Path = Path.of("stubs", "data")): AutoCloseable {
        val feeds = FeedServer(data, URI(app.getString(R.string.serverStaticUrl)).port)
        val accounts = AccountServer(URI(app.getString(R.string.serverUrl)).port, 3600)
        return AutoCloseable { accounts.close(); feeds.close() }
    }

    /** Lets the app's background work (workers, DataStore, network) and its main looper run. */
    fun settle(seconds: Long) {
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
