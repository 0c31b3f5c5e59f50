// Stand-in for org.bingmaps.sdk.Coordinate (Bing Maps Android SDK, not served here): a latitude and longitude.
package org.bingmaps.sdk;

public class Coordinate {
    public final double Latitude;
    public final double Longitude;

    public Coordinate(double latitude, double longitude) {
        this.Latitude = latitude;
        this.Longitude = longitude;
    }
}
