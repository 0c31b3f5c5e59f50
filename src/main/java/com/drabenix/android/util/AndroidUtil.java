/*
 * Reports whether the device has a network connection, counting one that is still connecting.
 */
package com.drabenix.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AndroidUtil {

    private AndroidUtil() {}

    /**
     * Check current connection
     * 
     * @param ctx
     *            The context to get system services from.
     * @return True if currently online, false if not.
     */
    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Prefers the active network and only asks about Wi-Fi when there is none; a missing
            // manager or missing network info logs an error and yields false.
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if(ni != null){
                return ni.isConnectedOrConnecting();
            } else {
                ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if(ni != null){
                    return ni.isConnectedOrConnecting();
                } else {
                    Log.e("chandroid", "got null network info");
                }
            }
        } else {
            Log.e("chandroid", "got null connectivity manager info");
        }

        return false;
    }
    
}
