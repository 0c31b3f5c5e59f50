// Stand-in for org.bingmaps.sdk.BingMapsView (Bing Maps Android SDK, not served by any registry here).
// A WebView that keeps the centre, zoom and layers it is given and draws no map; loadMap tells the
// loaded listener at once.
package org.bingmaps.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BingMapsView extends WebView {
    private final LayerManager layerManager = new LayerManager();
    private MapLoadedListener mapLoadedListener;
    private EntityClickedListener entityClickedListener;
    private Coordinate center;
    private int zoomLevel;

    public BingMapsView(Context context) {
        super(context);
    }

    public BingMapsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMap(String apiKey, Coordinate center, int zoomLevel, String culture) {
        this.center = center;
        this.zoomLevel = zoomLevel;
        if (mapLoadedListener != null) {
            mapLoadedListener.onAvailableChecked();
        }
    }

    public void setCenterAndZoom(Coordinate center, int zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }

    public Coordinate getCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public void setMapLoadedListener(MapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setEntityClickedListener(EntityClickedListener listener) {
        this.entityClickedListener = listener;
    }

    /** Stand-in only: a tap on the entity of the layer, as the map page would report it. */
    public void clickEntityForTest(String layerName, int entityId) {
        if (entityClickedListener != null) {
            entityClickedListener.onAvailableChecked(layerName, entityId);
        }
    }
}
