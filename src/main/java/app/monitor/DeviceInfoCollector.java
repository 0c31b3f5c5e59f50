/*
 * Gathers device properties on a background thread into instance fields that the getters read.
 * Until the thread writes a field, its getter returns the initial value: emptyValue, unknownValue
 * or false. The thread also times the reads from model through summary into
 * TimingState.lastEventTime. The static strings are filled by initStrings before any instance
 * exists, because the field initializers read them.
 */
package app.monitor;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import app.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceInfoCollector {
    static String tag;
    static String message;
    static String emptyValue;
    static String unknownValue;
    static String keyName;
    /**
     * Copies tag at construction time; the static initializer has already set it by then.
     */
    private final String defaultTag = tag;
    private boolean flagOne;
    private boolean flagTwo;
    private String androidId = emptyValue;
    private String model = emptyValue;
    private String brand = emptyValue;
    private String release = emptyValue;
    private String serial = emptyValue;
    private String imei = emptyValue;
    private String hardwareInfo = emptyValue;
    private String summary = unknownValue;
    private final DeviceInfo2 probe = new DeviceInfo2();

    static { initStrings(false); }

    /**
     * With true, the false path runs first and the same assignments then run again, so both
     * arguments yield the same values.
     */
    public static void initStrings(boolean configAssist) {
        if (configAssist) {
            initStrings(false);
        }
        tag = TextStats.decodeString("");
        message = TextStats.decodeString("");
        emptyValue = TextStats.decodeString("");
        unknownValue = TextStats.decodeString("");
        keyName = TextStats.decodeString("");
    }

    /**
     * Builds a single key/value pair from keyName and probe.readKeyValue() and joins them with an
     * empty separator. If the probe throws, unknownValue is returned after logging.
     */
    private String buildSummary() {
        String concat;
        try {
            ArrayList arraylist = new ArrayList();
            arraylist.add(new Pair(keyName, probe.readKeyValue()));
            StringBuilder sb = new StringBuilder();
            Iterator iterator = arraylist.iterator();
            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                sb.append(pair.first).append("").append(pair.second);
            }
            concat = sb.toString();
        } catch (Exception e) {
            Logger2.error(tag, message, e);
            ErrorLogger.logException(e);
            return unknownValue;
        }
        return concat;
    }

    public void collect(Application application) {
        try {
            new Thread(new Runnable() {
                static String logTag;

                static String logMessage;

                static String elapsedPrefix;

                static String elapsedSuffix;

                static { initStrings(false); }

                public static void initStrings(boolean configAssist) {
                    if (configAssist) {
                        initStrings(false);
                    }
                    logTag = TextStats.decodeString("");
                    logMessage = TextStats.decodeString("");
                    elapsedPrefix = TextStats.decodeString("");
                    elapsedSuffix = TextStats.decodeString("");
                }

                public void run() {
                    Logger2.info(logTag, logMessage);
                    try {
                        String string = probe.readAndroidId(application);
                        androidId = string;
                        // The timer starts after the Android ID read, so that read is excluded
                        // from lastEventTime.
                        long elapsed = SystemClock.uptimeMillis();
                        string = probe.readModel(application);
                        model = string;
                        string = probe.readBrand(application);
                        brand = string;
                        string = probe.readRelease(application);
                        release = string;
                        string = probe.readSerial();
                        serial = string;
                        string = PrefsHelper.currentTimestamp();
                        // hardwareInfo receives the timestamp from PrefsHelper, not probe data.
                        hardwareInfo = string;
                        string = PrefsHelper.getOrCreateDeviceId(application);
                        // imei receives the persisted or newly created device ID from PrefsHelper.
                        imei = string;
                        string = buildSummary();
                        summary = string;
                        elapsed = SystemClock.uptimeMillis() - elapsed;
                        TimingState.lastEventTime = elapsed;
                        boolean flag = probe.checkFlagOne(application);
                        flagOne = flag;
                        boolean flag2 = probe.checkFlagTwo(application);
                        flagTwo = flag2;
                        Logger2.info(logTag, elapsedPrefix + TimingState.lastEventTime + elapsedSuffix);
                    } catch (Exception wrapped) {
                        ErrorLogger.logException(wrapped);
                    }
                }
            }).start();
        } catch (Exception e) {
            // Only a failure to create or start the thread reaches here, because run() handles its
            // own exceptions.
            throw new RuntimeException(e);
        }
    }

    public String getDeviceKey() {
        // Concatenates six fields with empty separators; any field not yet collected adds
        // emptyValue.
        return model + "" + brand + "" + release + "" + serial + "" + imei + "" + hardwareInfo;
    }

    public String getSummary() {
        return summary;
    }

    public String getAndroidId() {
        return androidId;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    /**
     * Drops the RuntimeException that collect() may throw, so a failed thread start goes unnoticed
     * by the caller.
     */
    public void start4(Application app) {
        try {
            collect(app);
        } catch (Exception unused) {
        }
    }
}
