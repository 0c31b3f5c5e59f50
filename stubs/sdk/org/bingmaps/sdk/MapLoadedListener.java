// Stand-in for org.bingmaps.sdk.MapLoadedListener (Bing Maps Android SDK, not served here).
package org.bingmaps.sdk;

public interface MapLoadedListener {
    void onAvailableChecked();
}
