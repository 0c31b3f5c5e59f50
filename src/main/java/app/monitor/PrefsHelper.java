package app.monitor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.Logger2;
import codec.TextCodec;

public class PrefsHelper {
    private static final String TAG = "";

    public static void removePref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(TextStats.decodeString(""), Context.MODE_PRIVATE);
        if(prefs.contains(key)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getOrCreateDeviceId(Application app) {
        String default_value=TextStats.decodeString("");
        String result=default_value;
        try {
            Context context = app.getBaseContext();

            if (context == null) {
                Logger2.warn(TAG, TextStats.decodeString(""));
                return "";
            }

            SharedPreferences prefs = context.getSharedPreferences(TextStats.decodeString(""), Context.MODE_PRIVATE);

            // Generate if empty or missing
            if (prefs.getString(TextStats.decodeString(""), "").isEmpty()) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(TextStats.decodeString(""), TextCodec.encode(currentTimestamp()));
                editor.commit();
            }

            // Read and return
            String encoded = prefs.getString(TextStats.decodeString(""), TextStats.decodeString(""));

            result=TextCodec.decode(encoded);

            removePref(app, TextStats.decodeString(""));

        } catch (Exception ex) {
            Logger2.warn(TAG, ex.getMessage());
        }
        return result;
    }
}
