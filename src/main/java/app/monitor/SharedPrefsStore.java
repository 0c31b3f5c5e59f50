/*
 * Keeps a token and a secret in memory and in private SharedPreferences behind one process-wide
 * instance. init saves the application context and loads the stored pair into the cache on a
 * background thread. storeCredentials updates the cache at once and writes both values on a new
 * thread. readStoredToken and peekStoredToken read preferences directly, while saveToken and
 * saveSecret write preferences without touching the cache. Until init has run, getPrefs yields
 * null, so reads return an empty string and writes are skipped.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Logger2;

import java.util.concurrent.atomic.AtomicReference;

public class SharedPrefsStore {

    private static final SharedPrefsStore INSTANCE = new SharedPrefsStore();

    /**
     * Application context set by init; volatile so the background threads see it.
     */
    private volatile Context appContext = null;
    private final AtomicReference cachedToken = new AtomicReference();
    private final AtomicReference cachedSecret = new AtomicReference();

    /**
     * Writes whatever both caches hold when it runs, so two quick storeCredentials calls may both
     * save the later pair; apply persists to disk asynchronously.
     */
    private synchronized void saveToPrefs() {
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) return;
            prefs.edit()
                    .putString(TextStats.decodeString(""), (String) cachedToken.get())
                    .putString(TextStats.decodeString(""), (String) cachedSecret.get())
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before init and on any lookup failure, and every caller treats that as nothing
     * to do.
     */
    private SharedPreferences getPrefs() {
        try {
            if (appContext == null) {
                Logger2.d(TextStats.decodeString(""), TextStats.decodeString(""));
                return null;
            }
            return appContext.getSharedPreferences(TextStats.decodeString(""), Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void loadFromPrefs() {
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) return;
            // Missing keys load as null, leaving hasToken false.
            cachedToken.set(prefs.getString(TextStats.decodeString(""), null));
            cachedSecret.set(prefs.getString(TextStats.decodeString(""), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPrefsStore getInstance() {
        return INSTANCE;
    }


    private void restoreOnStart() {
        Logger2.f(TextStats.decodeString(""),TextStats.decodeString(""));
        loadFromPrefs();
    }

    /**
     * Null comes back as an empty string, so callers can't tell a missing token from an empty one;
     * hasToken makes that distinction.
     */
    public String getCachedToken() {
        String token = (String) cachedToken.get();
        return token != null ? token : "";
    }

    public synchronized String readStoredToken() {
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) return "";
            String val = prefs.getString(TextStats.decodeString(""), null);
            return val != null ? val : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like readStoredToken, this reads preferences directly, but it takes no lock, so it doesn't
     * wait on a save in progress.
     */
    public String peekStoredToken() {
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) return "";
            String token = prefs.getString(TextStats.decodeString(""), null);
            return token != null ? token : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getCachedSecret() {
        return cachedSecret.get() != null ? (String) cachedSecret.get() : "";
    }

    /**
     * A null context is only logged and leaves the store without a context. The cache fills only
     * after the background load finishes, so reads right after init may still see empty values.
     */
    public final void init(Context context) {
        if (context == null) {
            Logger2.d(TextStats.decodeString(""), TextStats.decodeString(""));
            return;
        }

        // The application context is kept instead of the caller's, so an Activity passed in is not
        // retained.
        appContext = context.getApplicationContext();

        try {
            Thread restoreThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        restoreOnStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            restoreThread.start();
        } catch (Exception e) {

        }
    }

    public boolean hasToken() {
        return cachedToken.get() != null;
    }

    /**
     * The cache changes synchronously, so getCachedToken sees the new value at once even though
     * the disk write happens later.
     */
    public void storeCredentials(String token, String secret) {
        try {
            cachedToken.set(token);
            cachedSecret.set(secret);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveToPrefs();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the preference only; cachedToken keeps its old value until the next storeCredentials
     * call or load.
     */
    public synchronized void saveToken(String token) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        try {
            prefs.edit().putString(TextStats.decodeString(""), token).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void saveSecret(String secret) {
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) return;
            prefs.edit().putString(TextStats.decodeString(""), secret).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
