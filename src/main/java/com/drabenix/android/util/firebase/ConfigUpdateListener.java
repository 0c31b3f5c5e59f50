/*
 * Receives real-time Remote Config update callbacks, logging each changed key with its value and
 * logging errors.
 */
package com.drabenix.android.util.firebase;

import com.drabenix.androidcommon.util.Logger2;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

class ConfigUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    ConfigUpdateListener(FirebaseRemoteConfigProvider remoteConfigProvider) {
        outer = remoteConfigProvider;
    }

    /**
     * Kept so each callback reads the provider's current Remote Config instance through the
     * provider rather than holding its own reference.
     */
    final FirebaseRemoteConfigProvider outer;

    @Override
    public void onUpdate(ConfigUpdate updatedKeys) {
        updatedKeys.getUpdatedKeys()
                .forEach((k) -> Logger2.debug("FirebaseRemoteConfigCaller", "Updated Remote Config: " + String.format("%1$s: %2$s", k, FirebaseRemoteConfigProvider.getRemoteConfig(outer).getValue(k).asString())));
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        // Errors are only logged; nothing is retried or reported further.
        Logger2.error("FirebaseRemoteConfigCaller", "OnConfigUpdateListener", error);
    }
}
