// Stand-in for the com.adobe.marketing.mobile.Lifecycle extension (Adobe Experience Platform Mobile SDK, not served here):
// the class the app registers with MobileCore and whose version it reports. It collects nothing.
package com.adobe.marketing.mobile;

public class Lifecycle extends Extension {
    public static final Class<? extends Extension> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }
}
