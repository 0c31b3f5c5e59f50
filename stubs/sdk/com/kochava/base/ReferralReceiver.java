// Stand-in for com.kochava.base.ReferralReceiver (Kochava attribution SDK, not served here): takes the install
// referrer broadcast the app forwards and keeps its referrer text; it reports nothing.
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {
    private static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            lastReferrer = intent.getStringExtra("referrer");
        }
    }
}
