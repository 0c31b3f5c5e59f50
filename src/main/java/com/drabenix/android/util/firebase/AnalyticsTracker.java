/*
 * Abstracts analytics: callers set user properties and log named events with a Bundle, after init.
 */
package com.drabenix.android.util.firebase;

import android.content.Context;
import android.os.Bundle;

public interface AnalyticsTracker {
    void setUserProperty(String name, String value);
    void logEvent(String name, Bundle bundle);
    void init(Context context);
}
