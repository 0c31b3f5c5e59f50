// Stand-in for org.bingmaps.sdk.EntityLayer (Bing Maps Android SDK, not served here): a named list of pushpins.
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

public class EntityLayer {
    private final String title;
    private final List<Pushpin> entities = new ArrayList<>();

    public EntityLayer(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(Pushpin pushpin) {
        entities.add(pushpin);
    }

    public void clear() {
        entities.clear();
    }

    /** The map page would redraw the layer; the stand-in draws nothing. */
    public void updateLayer() {
    }

    public List<Pushpin> getEntities() {
        return new ArrayList<>(entities);
    }
}
