// Stand-in for the com.adobe.marketing.mobile.UserProfile extension (Adobe Experience Platform Mobile SDK, not served here):
// the class the app registers with MobileCore and whose version it reports. It collects nothing.
package com.adobe.marketing.mobile;

public class UserProfile extends Extension {
    public static final Class<? extends Extension> EXTENSION = UserProfile.class;

    private UserProfile() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }
}
