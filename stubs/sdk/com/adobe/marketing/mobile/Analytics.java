// Stand-in for the com.adobe.marketing.mobile.Analytics extension (Adobe Experience Platform Mobile SDK, not served here):
// the class the app registers with MobileCore and whose version it reports. It collects nothing.
package com.adobe.marketing.mobile;

public class Analytics extends Extension {
    public static final Class<? extends Extension> EXTENSION = Analytics.class;

    private Analytics() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }
}
