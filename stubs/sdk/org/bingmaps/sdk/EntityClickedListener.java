// Stand-in for org.bingmaps.sdk.EntityClickedListener (Bing Maps Android SDK, not served here).
package org.bingmaps.sdk;

public interface EntityClickedListener {
    void onAvailableChecked(String layerName, int entityId);
}
