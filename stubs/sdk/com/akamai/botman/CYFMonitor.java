// Stand-in for com.akamai.botman.CYFMonitor (Akamai Bot Manager SDK, not served by any registry here).
// It keeps the settings it is given; once initialized, getSensorData describes the device and the sensors
// its SensorManager lists (Base64 of "android,<sdk>,<model>[,<type>:<name>]..."); before, it gives an empty text.
package com.akamai.botman;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Base64;
import java.nio.charset.StandardCharsets;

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
        if (application == null) {
            return "";
        }
        StringBuilder data = new StringBuilder("android," + Build.VERSION.SDK_INT + "," + Build.MODEL);
        SensorManager sensors = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
                data.append(',').append(sensor.getType()).append(':').append(sensor.getName());
            }
        }
        return Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** What a bot-manager challenge reports back to the app. */
    public interface ChallengeActionCallback {
        void onChallengeActionSuccess();

        void onChallengeActionFailure(String message);

        void onChallengeActionCancel();
    }
}
