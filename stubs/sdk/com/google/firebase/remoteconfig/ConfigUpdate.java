// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config, not served here): the keys a
// FirebaseRemoteConfig stand-in update changed.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
