// Stand-in for org.bingmaps.sdk.PushpinOptions (Bing Maps Android SDK, not served here): how a pin is drawn.
package org.bingmaps.sdk;

public class PushpinOptions {
    public String Icon;
    public int Width;
    public int Height;
    public String Text;
    public String typeName;
    public Point TextOffset;
}
