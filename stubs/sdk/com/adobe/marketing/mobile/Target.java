// Stand-in for com.adobe.marketing.mobile.Target (Adobe Target extension of the Adobe Experience Platform Mobile SDK,
// not served here). A prefetch succeeds at once and each location request gets its default content back, as when
// the service has no offer for the mbox.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetPrefetch;
import com.adobe.marketing.mobile.target.TargetRequest;

import java.util.List;

public class Target extends Extension {
    public static final Class<? extends Extension> EXTENSION = Target.class;

    private Target() {
    }

    public static String extensionVersion() {
        return "0.0.0-standin";
    }

    /** The callback gets null: no error. */
    public static void prefetchContent(List<TargetPrefetch> prefetches, TargetParameters parameters, AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            if (request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }
}
