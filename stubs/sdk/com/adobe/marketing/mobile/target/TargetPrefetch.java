// Stand-in for com.adobe.marketing.mobile.target.TargetPrefetch (Adobe Target, not served here): one mbox to prefetch.
package com.adobe.marketing.mobile.target;

public class TargetPrefetch {
    private final String mboxName;
    private final TargetParameters targetParameters;

    public TargetPrefetch(String mboxName, TargetParameters targetParameters) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
    }

    public String getMboxName() {
        return mboxName;
    }
}
