// Stand-in for com.adobe.marketing.mobile.target.TargetRequest (Adobe Target, not served here): one mbox request with
// the content to fall back on and the callback that gets the content.
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeCallback;

public class TargetRequest {
    private final String mboxName;
    private final TargetParameters targetParameters;
    private final String defaultContent;
    private final AdobeCallback<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters targetParameters, String defaultContent, AdobeCallback<String> contentCallback) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getMboxName() {
        return mboxName;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeCallback<String> getContentCallback() {
        return contentCallback;
    }
}
