// Stand-in for org.bingmaps.sdk.Point (Bing Maps Android SDK, not served here): an offset in pixels.
package org.bingmaps.sdk;

public class Point {
    public final int X;
    public final int Y;

    public Point(int x, int y) {
        this.X = x;
        this.Y = y;
    }
}
