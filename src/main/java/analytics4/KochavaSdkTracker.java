/*
 * Implements KochavaTracker by forwarding to the Kochava SDK's static Tracker. configure turns on
 * SDK logging at level 4 only when both Logger2 and the LOG_ANALYTICS flag allow it, and reads the
 * app GUID from a string resource. sendKochavaEvent serializes the event to JSON with Gson and
 * sends it through sendEvent.
 */
package analytics4;

import android.content.Context;

import app.resid.StringResources;

import com.drabenix.android.util.tracking.kochava.KochavaEvent;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kochava.base.Tracker;

import java.util.Map;

public class KochavaSdkTracker implements KochavaTracker {
    @Override
    public void sendEvent(String eventName, String eventData) {
        Tracker.sendEvent(eventName, eventData);
    }

    @Override
    public void setIdentityLink(Map<String, String> identityLinks) {
        Tracker.IdentityLink id = new Tracker.IdentityLink();
        id.add(identityLinks);
        Tracker.setIdentityLink(id);
    }

    @Override
    public void configure(Context context) {
        boolean logging = Logger2.isEnabled() && FeatureFlags.getFlag(FeatureFlags.Feature.LOG_ANALYTICS);
        // The SDK receives the application context instead of the context that was passed in.
        Tracker.configure(new Tracker.Configuration(context.getApplicationContext())
                .setLogLevel(logging ? 4 : 0)
                .setAppGuid(context.getString(StringResources.kochava_app_guid)));
    }

    @Override
    public void sendKochavaEvent(String eventName, KochavaEvent event) {
        try {
            Gson gson = new Gson();
            sendEvent(eventName, gson.toJson(event, KochavaEvent.class));
        } catch (JsonSyntaxException e) {
            Logger2.error("Failed to send Kochava Event.", e);
        }
    }
}
