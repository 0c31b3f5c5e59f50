package app.telemetry;

import java.util.ArrayList;


/**
 * Renders the FeatureFlag states, each in the format {@code flag:sampled}, where:
 * <ul>
 *   <li>{@code flag} is the enabled state (true or false)</li>
 *   <li>{@code sampled} is the sampled state encoded as 1 (true) or 0 (false)</li>
 * </ul>
 */
public final class ConfigDumper {

    /**
     * Returns the enabled and sampled states of all FeatureFlags.
     *
     * @return string showing each flag’s enabled and sampled states
     */
    @Override
    public String toString() {
        // values() returns a new array in declaration order on every call, so the output follows
        // that order.
        FeatureFlag[] flags = FeatureFlag.values();
        ArrayList<String> entries = new ArrayList<>(flags.length);
        for (FeatureFlag v : flags) {
            // Each entry looks like "true:1", with the sampled state written as 1 or 0.
            entries.add(v.isEnabled() + ":" + CommonUtils.toInt(v.isSampled()));
        }
        return entries.toString();
    }
}
