// Stand-in for org.bingmaps.sdk.Pushpin (Bing Maps Android SDK, not served here): a pin at a coordinate.
package org.bingmaps.sdk;

public class Pushpin {
    public final Coordinate Location;
    public final PushpinOptions Options;

    public Pushpin(Coordinate location, PushpinOptions options) {
        this.Location = location;
        this.Options = options;
    }
}
