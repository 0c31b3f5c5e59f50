/*
 * Forwards the tracker calls to the Firebase Analytics instance obtained in init.
 */
package com.drabenix.android.util.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {
    /**
     * Null until init runs, so the other methods throw NullPointerException if called first.
     */
    private FirebaseAnalytics analytics;

    @Override
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        analytics.logEvent(name, bundle);
    }

    @Override
    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }
}
