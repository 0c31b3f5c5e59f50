// Stand-in for com.adobe.marketing.mobile.AdobeCallback (Adobe Experience Platform Mobile SDK, not served here).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
