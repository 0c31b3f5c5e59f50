/*
 * Contract for a config source: init with a Context, then read flags, strings or the whole map.
 */
package com.drabenix.android.util.firebase;

import android.content.Context;

import java.util.Map;

public interface RemoteConfigProvider {
    Map<String, Object> getAll();

    boolean getBoolean(String key);

    String getString(String key);

    void init(Context context);
}
