// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config, not served here): told by the
// FirebaseRemoteConfig stand-in when a test puts new values.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
