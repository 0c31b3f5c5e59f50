// Stand-in for com.akamai.botman.CYFMonitor (Akamai Bot Manager SDK, not served by any registry here). Written from the
// app's calls: it keeps the settings it is given and collects no sensor data, so getSensorData gives an empty text.
package com.akamai.botman;

import android.app.Application;

public class CYFMonitor {
    private static Application application;
    private static String baseUrl;
    private static boolean background;
    private static int logLevel;

    private CYFMonitor() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void enableBackground() {
        background = true;
    }

    public static void initializeSDK(Application app, String url) {
        application = app;
        baseUrl = url;
    }

    public static String getSensorData() {
        return "";
    }

    /** What a bot-manager challenge reports back to the app. */
    public interface ChallengeActionCallback {
        void onChallengeActionSuccess();

        void onChallengeActionFailure(String message);

        void onChallengeActionCancel();
    }
}
