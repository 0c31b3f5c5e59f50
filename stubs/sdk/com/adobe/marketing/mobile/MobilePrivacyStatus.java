// Stand-in for com.adobe.marketing.mobile.MobilePrivacyStatus (Adobe Experience Platform Mobile SDK, not served here).
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN, OPT_OUT, UNKNOWN
}
