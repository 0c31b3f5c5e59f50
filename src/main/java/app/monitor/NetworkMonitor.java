/*
 * Static network helper that works only after setApplication() provides an Application.
 * isNetworkConnected() reports connectivity but answers true whenever it cannot tell.
 * registerCallback() installs one shared ConnectivityManager callback, and only while CYFMonitor
 * reports the DSC fetch incomplete. That callback schedules DscRetryTask on the main thread each
 * time a network becomes available, and keeps the latest LinkProperties that carry addresses.
 * unregisterCallback() removes the callback and drops it so a later registration builds a fresh
 * one.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import app.util.Logger2;
import com.lormeto.cyfsecurity.CYFMonitor;

public class NetworkMonitor {
    private static ConnectivityManager.NetworkCallback networkCallback;
    static Application application;
    static LinkProperties linkProperties;
    /**
     * Bound to the main looper, so refreshTask always runs on the main thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable refreshTask = new DscRetryTask();

    private static void createCallback() {
        // The callback is built once and reused until unregisterCallback() clears it.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                public void onAvailable(Network network) {
                    try {
                        // Removing the pending run before posting keeps at most one queued. Three
                        // networks appearing at 0, 100 and 150 ms lead to one run at 350 ms.
                        handler.removeCallbacks(refreshTask);
                        handler.postDelayed(refreshTask, 200);
                    } catch (Exception unused) {
                    }
                }

                public void onLost(Network network) {
                }

                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                }

                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    try {
                        if (linkProperties != null) {
                            // Only properties with at least one link address replace the stored
                            // value, so an update without addresses keeps the previous one.
                            if (!linkProperties.getLinkAddresses().isEmpty()) {
                                NetworkMonitor.linkProperties = linkProperties;
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            };
        }
    }

    public static boolean isNetworkConnected() {
        // Without an Application, and in each failure branch below, the method assumes a
        // connection.
        if (application == null) {
            return true;
        }
        try {
            // A nonzero result from this check returns true before ConnectivityManager is queried.
            if (f3.a_2.a(application, TextStats.decodeString("")) != 0) {
                return true;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(TextStats.decodeString(""));
            if (connectivityManager == null) {
                return true;
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return true;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return true;
            }
            // Transports 1, 0, 3 and 4 are Wi-Fi, cellular, Ethernet and VPN; an active network
            // with none of them, for example Bluetooth only, gives false.
            return networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(4);
        } catch (Exception e) {
            Logger2.error(TextStats.decodeString(""), TextStats.decodeString("") + e.getMessage());
            return true;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static void registerCallback() {
        if (application != null) {
            try {
                if (!CYFMonitor._isDSCFetchingCompleted()) {
                    createCallback();
                    ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(TextStats.decodeString(""));
                    if (connectivityManager != null) {
                        // Capability 12 is NET_CAPABILITY_INTERNET, so only networks that provide
                        // internet access are reported.
                        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), networkCallback);
                    }
                }
            } catch (Exception e) {
                Logger2.error(TextStats.decodeString(""), TextStats.decodeString("") + e.getMessage());
            }
        }
    }

    public static void setApplication(Application application2) {
        application = application2;
    }

    public static void unregisterCallback() {
        Context context = application;
        if (context != null && networkCallback != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(TextStats.decodeString(""));
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Exception e) {
                Logger2.error(TextStats.decodeString(""), TextStats.decodeString("") + e.getMessage());
            } finally {
                // Cleared even if unregistering throws, so the next registerCallback() builds a
                // new callback.
                networkCallback = null;
            }
        }
    }
}
