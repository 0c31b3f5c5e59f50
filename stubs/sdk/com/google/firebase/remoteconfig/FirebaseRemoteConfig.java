// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, firebase-config),
// which no registry here serves. It holds the defaults the app sets and the values a
// test puts with putFetchedForTest; fetchAndActivate makes the put values active. Nothing goes over the network.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final java.util.List<ConfigUpdateListener> updateListeners = new java.util.ArrayList<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stand-in only: forgets every value, as a fresh install would. */
    public static synchronized void resetForTest() {
        instance = null;
    }

    /**
     * Stand-in only: values a test wants the next fetchAndActivate to activate. When listeners are registered, they
     * hear of the keys at once, as the real-time update of the service would tell them.
     */
    public synchronized void putFetchedForTest(Map<String, ?> values) {
        for (Map.Entry<String, ?> e : values.entrySet()) {
            fetched.put(e.getKey(), String.valueOf(e.getValue()));
        }
        if (!updateListeners.isEmpty()) {
            Set<String> keys = new LinkedHashSet<>(values.keySet());
            active.putAll(fetched);
            for (ConfigUpdateListener l : updateListeners) {
                l.onUpdate(new ConfigUpdate(keys));
            }
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** True when fetched values were activated, false when there was nothing new to activate. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !fetched.isEmpty() && !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key));
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key));
        }
        return new FirebaseRemoteConfigValue("");
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        Set<String> keys = new LinkedHashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        for (String key : keys) {
            all.put(key, getValue(key));
        }
        return all;
    }
}
