package com.drabenix.android.util.firebase;

import com.drabenix.androidcommon.util.Logger2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import da0.b_2;
import da0.c_2;

class ConfigUpdateListener implements c_2 {
    ConfigUpdateListener(FirebaseRemoteConfigProvider remoteConfigProvider) {
        outer = remoteConfigProvider;
    }

    final FirebaseRemoteConfigProvider outer;

    @Override
    public void a(b_2 updatedKeys) {
        // Logs each updated key with the value the provider's instance returns for it at that
        // moment.
        updatedKeys.b()
                .forEach((k) -> Logger2.debug("FirebaseRemoteConfigCaller", "Updated Remote Config: " + String.format("%1$s: %2$s", k, FirebaseRemoteConfigProvider.getRemoteConfig(outer).getValue(k).a())));
    }

    @Override
    public void b(FirebaseRemoteConfigException error) {
        // Errors are only logged; no event is posted.
        Logger2.error("FirebaseRemoteConfigCaller", "OnConfigUpdateListener", error);
    }
}
