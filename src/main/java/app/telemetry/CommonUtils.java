/*
 * Static helpers that turn values into plain forms: null strings become empty, booleans become 1
 * or 0, and the SDK level and a fixed tag are exposed.
 */
package app.telemetry;

import android.os.Build;

import java.util.concurrent.TimeUnit;

public abstract class CommonUtils {

    public static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    public static final String nullToEmpty(String input) {
        if (input == null) {
            return "";
        } else {
            return input;
        }
    }

    public static final String versionTag() {
        return "a-" + "1.21.0";
    }

    public static int toInt(boolean b){
        return b? 1 :0;
    }

    public static int sdkVersion(){
        return Build.VERSION.SDK_INT;
    }

}
