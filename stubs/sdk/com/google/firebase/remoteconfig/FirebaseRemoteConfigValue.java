// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served here): one
// value of the FirebaseRemoteConfig stand-in, read as text or as a flag.
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FirebaseRemoteConfigValue {
    // The flag spellings the app's defaults use ("t"/"f") and the usual longer ones.
    private static final Set<String> TRUE_TEXTS = new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));
    private static final Set<String> FALSE_TEXTS = new HashSet<>(Arrays.asList("0", "false", "f", "no", "n", "off", ""));

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /** A text that is neither a true nor a false spelling reads as false. */
    public boolean asBoolean() {
        String text = value.trim().toLowerCase(Locale.ROOT);
        if (TRUE_TEXTS.contains(text)) {
            return true;
        }
        if (FALSE_TEXTS.contains(text)) {
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return value;
    }
}
