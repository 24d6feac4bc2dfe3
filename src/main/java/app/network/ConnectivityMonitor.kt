/*
 * Watches the device's default network and its doze state, and writes what it sees to the log. A
 * single shared instance comes from getInstance. Its start() wires two listeners: the private
 * ConnectivityCallback, registered for default-network changes, and a DozeChangeReceiver for
 * idle-mode broadcasts. The callback only logs events. When an event arrives without capabilities,
 * it looks them up through ConnectivityManager and names the transports with describeTransports.
 * When the default network turns active, a NetworkChecker probe runs and its result is logged with
 * the active flag and the background-restriction status.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import app.helper.NetworkChecker
import logging.Logger

class ConnectivityMonitor(context: Context) {
    /**
     * The application context is kept because the instance lives in a static field and outlasts
     * any Activity that created it.
     */
    private val appContext: Context = context.applicationContext
    private val callback = ConnectivityCallback(appContext)
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true

        // Register callback for default network changes
        registerNetworkCallback()

        registerDozeReceiver()
    }

    /**
     * Each call builds a new DozeChangeReceiver, so calling this outside start() adds another
     * registration.
     */
    fun registerDozeReceiver() {
        val dozeFilter = IntentFilter()
        dozeFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        appContext.registerReceiver(DozeChangeReceiver(), dozeFilter)
    }


    fun registerNetworkCallback() {
        // If no ConnectivityManager is returned, neither the callback nor the active listener is
        // registered.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        cm.registerDefaultNetworkCallback(callback)
        // The listener fires when the default network becomes active; the probe result is logged
        // next to isDefaultNetworkActive and restrictBackgroundStatus.
        cm.addDefaultNetworkActiveListener {
            val networkChecker = NetworkChecker(appContext)
            val probeinternet = networkChecker.probeInternet()
            Logger.info(
                "Network is now active: %s - %s - %s",
                cm.isDefaultNetworkActive,
                probeinternet,
                cm.restrictBackgroundStatus
            )
        }
    }

    private class ConnectivityCallback(context: Context) : ConnectivityManager.NetworkCallback() {
        private val appContext = context.applicationContext

        /**
         * Returns null when ConnectivityManager is unavailable or the network is no longer known
         * to it.
         */
        private fun getCapabilities(network: Network): NetworkCapabilities? {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return cm?.getNetworkCapabilities(network)
        }

        override fun onAvailable(network: Network) {
            Logger.info("onAvailable: %s", network)
        }

        override fun onUnavailable() {
            Logger.error("onUnavailable()")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            Logger.info("onLosing: %s - maxMsToLive=%s", network, maxMsToLive)
        }

        override fun onLost(network: Network) {
            Logger.info("onLost: %s", network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val transports = describeTransports(networkCapabilities)
            // signalStrength and transportInfo exist from API 29 on, so older devices log
            // bandwidth only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Logger.info(
                    "onCapabilitiesChanged: %s %s - download %s kbps - strength %s - %s ",
                    network,
                    transports,
                    networkCapabilities.linkDownstreamBandwidthKbps,
                    networkCapabilities.signalStrength,
                    networkCapabilities.transportInfo?.javaClass
                )
            } else {
                Logger.info(
                    "onCapabilitiesChanged: %s %s - download %s kbps",
                    network,
                    transports,
                    networkCapabilities.linkDownstreamBandwidthKbps
                )
            }
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            // This event carries no capabilities, so they are fetched here; the transport text is
            // null if the lookup fails.
            val caps = getCapabilities(network)
            val transports = caps?.let { describeTransports(it) }
            Logger.error(
                "onLinkPropertiesChanged: %s - link %s - transport %s ",
                network,
                linkProperties.domains,
                transports
            )
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            val caps = getCapabilities(network)
            val transports = caps?.let { describeTransports(it) }
            Logger.error(
                "onBlockedStatusChanged: %s - blocked=%s -- transport %s",
                network,
                blocked,
                transports
            )
        }

        /**
         * Builds the names in map insertion order; for example, capabilities holding Wifi and VPN
         * give "Wifi VPN", and a network matching none gives an empty string.
         */
        private fun describeTransports(networkCapabilities: NetworkCapabilities): String {
            val transportNames =
                mutableMapOf(
                    NetworkCapabilities.TRANSPORT_CELLULAR to "Cellular",
                    NetworkCapabilities.TRANSPORT_WIFI to "Wifi",
                    NetworkCapabilities.TRANSPORT_BLUETOOTH to "Bluetooth",
                    NetworkCapabilities.TRANSPORT_ETHERNET to "Ethernet",
                    NetworkCapabilities.TRANSPORT_VPN to "VPN",
                    NetworkCapabilities.TRANSPORT_WIFI_AWARE to "WifiAware",
                )
            // TRANSPORT_LOWPAN is only added on API 28 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                transportNames[NetworkCapabilities.TRANSPORT_LOWPAN] = "LoWPAN"
            }
            val transports =
                transportNames.filter { networkCapabilities.hasTransport(it.key) }
                    .map { it.value }
            return transports.joinToString(" ")
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ConnectivityMonitor? = null
        /**
         * The first call creates the instance from its context; later calls ignore the context
         * they are given.
         */
        fun getInstance(context: Context): ConnectivityMonitor {
            return instance ?: ConnectivityMonitor(context).also { instance = it }
        }
    }
}
