/*
 * Subclass of MarkerWrapper that adds no behaviour and only passes its delegate up.
 */
package app.maps.model;

import mapsdelegate.MarkerDelegate;

public class ClusterMarkerWrapper extends MarkerWrapper {
    public ClusterMarkerWrapper(MarkerDelegate delegate) {
        super(delegate);
    }

}
