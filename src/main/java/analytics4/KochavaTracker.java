/*
 * Declares the four operations AnalyticsTracker needs from a Kochava backend, so setTracker can
 * install KochavaSdkTracker or another implementation.
 */
package analytics4;

import android.content.Context;

import com.drabenix.android.util.tracking.kochava.KochavaEvent;

import java.util.Map;

public interface KochavaTracker {
    void sendEvent(String eventName, String eventData);
    void setIdentityLink(Map<String, String> identityLink);
    void configure(Context context);
    void sendKochavaEvent(String eventName, KochavaEvent event);
}
