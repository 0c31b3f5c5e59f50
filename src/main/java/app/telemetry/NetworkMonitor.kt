package app.telemetry

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.log.Logger2

/**
 * Watches the device's network for the session in [owner]. Created with the session, it registers
 * a default-network callback at once; [registrationFailed] tells the session to retry later
 * (at most 5 registrations in all).
 */
internal class NetworkMonitor(private val owner: ComponentHolder) {

    @Volatile
    var registrationFailed = false

    @Volatile
    var registrations = 0

    private var callback: NetworkChangeCallback? = null

    init {
        registerCallback(owner.component.context)
    }

    @Synchronized
    fun registerCallback(context: Context) {
        registrations++
        try {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val networkCallback = NetworkChangeCallback(this)
            manager!!.registerDefaultNetworkCallback(networkCallback)
            callback = networkCallback
            registrationFailed = false
        } catch (e: Exception) {
            Logger2.log(4, 24001L, e.message)
            registrationFailed = true
        }
    }

    @Synchronized
    fun unregisterCallback(context: Context) {
        val networkCallback = callback ?: return
        try {
            context.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            Logger2.log(4, 24002L, e.message)
        }
        callback = null
    }

    /**
     * With a network, the session goes to NETWORKCHECK and fetches its token; without one it
     * sleeps until [onNetworkAvailable].
     */
    fun checkNetwork(context: Context) {
        val session = owner.component
        if (isConnected(context)) {
            session.setState(SdkState(SdkStatus.NETWORKCHECK, 0))
            ConfigRefreshAction(session).invoke()
        } else {
            session.setState(SdkState(SdkStatus.SLEEP_NETWORKDOWN, 0))
        }
    }

    /**
     * A session sleeping for want of a network checks again.
     */
    fun onNetworkAvailable() {
        val session = owner.component
        if (session.state.state == SdkStatus.SLEEP_NETWORKDOWN) {
            checkNetwork(session.context)
        }
    }

    private fun isConnected(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            MetricsUploader.getInstance().updateNetworkCapabilities(capabilities)
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            // Without permission to read the network state the check is skipped.
            true
        }
    }
}
