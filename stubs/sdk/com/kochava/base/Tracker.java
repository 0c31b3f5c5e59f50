// Stand-in for com.kochava.base.Tracker (Kochava attribution SDK, not served by any registry here).
// configure keeps the configuration, events and identity links are recorded and sent nowhere.
package com.kochava.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static Configuration configuration;
    private static final List<String> sentEvents = new ArrayList<>();
    private static final Map<String, String> identityLinks = new LinkedHashMap<>();

    private Tracker() {
    }

    public static synchronized void configure(Configuration config) {
        configuration = config;
    }

    /** Events sent before configure are dropped, as the SDK drops them. */
    public static synchronized void sendEvent(String eventName, String eventData) {
        if (configuration == null || eventName == null || eventName.isEmpty()) {
            return;
        }
        sentEvents.add(eventData == null ? eventName : eventName + " " + eventData);
    }

    public static synchronized void setIdentityLink(IdentityLink identityLink) {
        if (identityLink != null) {
            identityLinks.putAll(identityLink.links);
        }
    }

    /** Stand-in only: the events recorded so far ("name data"), for tests. */
    public static synchronized List<String> getSentEventsForTest() {
        return Collections.unmodifiableList(new ArrayList<>(sentEvents));
    }

    public static class Configuration {
        private final Context context;
        private String appGuid;
        private int logLevel;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static class IdentityLink {
        private final Map<String, String> links = new LinkedHashMap<>();

        public IdentityLink add(Map<String, String> values) {
            if (values != null) {
                links.putAll(values);
            }
            return this;
        }
    }
}
