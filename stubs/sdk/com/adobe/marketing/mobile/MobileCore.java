// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience Platform Mobile SDK, not served by any registry
// here). It keeps the settings it is given, registers the extension classes and calls
// the completion callback at once. It keeps the states and actions it is asked to track and sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileCore {
    private static Application application;
    private static String appId;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
    private static final List<Class<? extends Extension>> extensions = new ArrayList<>();
    private static final List<String> tracked = new CopyOnWriteArrayList<>();

    private MobileCore() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    /** Stand-in only: the privacy status last set, for tests. */
    public static MobilePrivacyStatus getPrivacyStatusForTest() {
        return privacyStatus;
    }

    /** Stand-in only: the extensions registered so far, for tests. */
    public static List<Class<? extends Extension>> getRegisteredExtensionsForTest() {
        return Collections.unmodifiableList(extensions);
    }

    public static void registerExtensions(List<Class<? extends Extension>> extensionClasses, AdobeCallback<Object> completionCallback) {
        extensions.addAll(extensionClasses);
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void trackState(String state, Map<String, String> contextData) {
        tracked.add(state);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        tracked.add(action);
    }

    /** Stand-in only: the states and actions tracked so far, oldest first, for tests. */
    public static List<String> getTrackedForTest() {
        return Collections.unmodifiableList(tracked);
    }
}
