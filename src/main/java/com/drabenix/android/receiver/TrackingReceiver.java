/*
 * Handles each broadcast it receives. In builds where Logger2 is enabled it shows a toast, and it
 * passes the broadcast to Kochava's ReferralReceiver only while the Kochava feature flag is on.
 */
package com.drabenix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.attribution.FeatureFlag;
import app.attribution.FeatureFlags;
import app.attribution.FeatureFlagsKt;
import app.di19.KoinLocator;

import com.drabenix.androidcommon.util.Logger2;
import com.kochava.base.ReferralReceiver;

public class TrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (Logger2.isEnabled()) {
            Toast.makeText(context, "INSTALL_REFERRER event received", Toast.LENGTH_SHORT).show();
        }
        FeatureFlags featureFlags = (FeatureFlags) KoinLocator.get(FeatureFlags.class);
        // The flag is read synchronously on every broadcast, and a new ReferralReceiver is created
        // each time it is forwarded.
        if(FeatureFlagsKt.isEnabledSync(featureFlags, FeatureFlag.Kochava)) {
            new ReferralReceiver().onReceive(context, intent);
        }
    }
}
