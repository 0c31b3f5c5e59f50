// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Experience Platform Mobile SDK, not served here).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
