// Stand-in for com.adobe.marketing.mobile.target.TargetParameters (Adobe Target, not served here): the mbox
// parameters the app sends with its requests.
package com.adobe.marketing.mobile.target;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TargetParameters {
    private final Map<String, String> parameters;

    private TargetParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> getParameters() {
        return Collections.unmodifiableMap(parameters);
    }

    public static class Builder {
        private final Map<String, String> parameters = new HashMap<>();

        public Builder parameters(Map<String, String> values) {
            if (values != null) {
                parameters.putAll(values);
            }
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(new HashMap<>(parameters));
        }
    }
}
