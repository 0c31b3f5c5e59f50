// Stand-in for org.bingmaps.sdk.LayerManager (Bing Maps Android SDK, not served here): the layers of a BingMapsView.
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

public class LayerManager {
    private final List<EntityLayer> layers = new ArrayList<>();

    public void addLayer(EntityLayer layer) {
        if (layer != null) {
            layers.add(layer);
        }
    }

    /** A null name clears every layer. */
    public void clearLayer(String layerName) {
        if (layerName == null) {
            layers.clear();
            return;
        }
        layers.removeIf(layer -> layerName.equals(layer.getTitle()));
    }

    public List<EntityLayer> getLayers() {
        return new ArrayList<>(layers);
    }
}
