// Stand-in for the com.adobe.marketing.mobile.Signal extension (Adobe Experience Platform Mobile SDK, not served here):
// the class the app registers with MobileCore and whose version it reports. It collects nothing.
package com.adobe.marketing.mobile;

public class Signal extends Extension {
    public static final Class<? extends Extension> EXTENSION = Signal.class;

    private Signal() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }
}
