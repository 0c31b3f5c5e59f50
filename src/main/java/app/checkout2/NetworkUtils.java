/*
 * Decides whether the device is online by checking mobile, WiMAX and Wi-Fi connection state, and
 * for Wi-Fi also probes for a captive portal. The probe runs an HTTP request on a separate thread
 * while the caller blocks on a semaphore until that thread signals completion, then reads the flag
 * the thread set.
 */
package app.checkout2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androidcommon.util.Logger2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Semaphore;

public class NetworkUtils {

    /**
     * Checks for a mobile, WiMAX or Wi-Fi connection; Wi-Fi only counts when no captive portal is detected
     * @return true if there is some kind of connectivity to the outside world, false otherwise
     */
    public static boolean isOnline() {
        // The conditions short-circuit in order, so the blocking portal probe runs only when
        // mobile and WiMAX are down and Wi-Fi is connected.
        Context context = ChoiceData.getInstance2();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return isNetworkConnected(cm, ConnectivityManager.TYPE_MOBILE)
                || isNetworkConnected(cm, ConnectivityManager.TYPE_WIMAX)
                || (isNetworkConnected(cm, ConnectivityManager.TYPE_WIFI) && !hasCaptivePortal());
    }

    public static boolean hasCaptivePortal() {
        // The semaphore has a single permit: the first acquire takes it, the second blocks until
        // the checker releases it in run, and the final release restores it. If the wait is
        // interrupted, the current flag value is returned, which is false unless the checker has
        // already set it.
        Semaphore semaphore = new Semaphore(1);
        CaptivePortalChecker checker = new CaptivePortalChecker(semaphore);
        try {
            semaphore.acquire();
            checker.start();
            semaphore.acquire();
            semaphore.release();
        } catch (Exception e) {
            Logger2.error("Captive portal check failed", e);
        }
        return checker.captivePortal;
    }

    private static class CaptivePortalChecker extends Thread {
        /**
         * Written by the checker thread and read after the semaphore handoff, whose release and
         * acquire order the write before the read.
         */
        boolean captivePortal;
        Semaphore semaphore;

        public CaptivePortalChecker(Semaphore semaphore) {
            this.semaphore = semaphore;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection)
                        new URL("https://clients3.google.com/generate_204").openConnection();
                try {
                    urlConnection.connect();
                    // Any reply other than 204 is taken as a portal page intercepting the request;
                    // connection errors leave the flag false.
                    captivePortal = urlConnection.getResponseCode() != 204;
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Logger2.warn("Error checking for a captive portal", e);
            }
            // Released outside the try so that the waiting caller is woken even after a failure.
            semaphore.release();
        }
    }

    public static boolean isNetworkConnected(ConnectivityManager cm, int type) {
        NetworkInfo ni = cm.getNetworkInfo(type);
        // No NetworkInfo for that type counts as not connected.
        if (ni == null) {
            return false;
        }

        return ni.isConnected();
    }
}
