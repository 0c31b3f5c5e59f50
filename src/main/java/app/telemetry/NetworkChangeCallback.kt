package app.telemetry

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkChangeCallback(
    private val listener: NetworkMonitor
) : ConnectivityManager.NetworkCallback() {
    /**
     * Only availability is forwarded; lost or changed networks are ignored.
     */
    override fun onAvailable(network: Network) {
        listener.onNetworkAvailable()
    }
}
