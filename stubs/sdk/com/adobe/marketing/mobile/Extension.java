// Stand-in for com.adobe.marketing.mobile.Extension (Adobe Experience Platform Mobile SDK, not served here): the type
// of the extension classes MobileCore.registerExtensions takes.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
