/*
 * Appends truncated, percent-encoded exception stack traces to StringHolder's secondary value,
 * which serves as an in-memory error log shared across classes.
 */
package app.monitor;

import android.util.Log;

public class ErrorLogger {
    static {
        initStrings(false);
    }
    static String firstLabel;
    static String secondLabel;
    public static void initStrings(boolean reInit){
        if(reInit){
            initStrings(false);
        }
        firstLabel = TextStats.decodeString("");
        secondLabel = TextStats.decodeString("");
    }
    /**
     * Keeps only the first 500 characters, so a 2,000-character trace is cut to 500.
     */
    private static String stackTraceOf(Exception e) {
        String str = Log.getStackTraceString(e);
        if (str != null && str.length() > 500) {
            str = str.substring(0, 500);
            return str;
        } else {
            return str;
        }
    }

    public static void logException(Exception e) {
        try {
            // The 10,000 limit is checked before appending, so the log can end above it; failures
            // are dropped silently.
            if (StringHolder.getSecondaryValue().length() < 10000) {
                StringHolder.setSecondaryValue(StringHolder.getSecondaryValue() + TextUtils2.urlEncode(stackTraceOf(e)));
            }
        } catch(Exception exception) {
        }
    }
}
