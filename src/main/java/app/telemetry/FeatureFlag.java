package app.telemetry;

/**
 * The shield's switches. FlagsAndConfigLoader reads each from the "flagsAndConfigSP" preferences
 * under its key (falling back to the default), PersistFlagsJob writes the persistable ones back.
 */
public enum FeatureFlag {
    METRICS_INIT("performanceMetrics", false, false, true, true),
    REMOTE_LOG("remoteLogging", false, false, true, true),
    NETWORK_CHECK("networkCheck", true, false, true, false),
    OkhttpResumeOnIntercept("okhttpResumeOnIntercept", false, false, true, false);

    public final String key;
    public final boolean defaultValue;
    public final boolean required;
    public final boolean persistable;
    public final boolean sampled;
    public boolean enabled;

    public static final ConfigDumper configDumper = new ConfigDumper();

    FeatureFlag(String key, boolean defaultValue, boolean required, boolean persistable, boolean sampled) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.required = required;
        this.persistable = persistable;
        this.sampled = sampled;
        this.enabled = defaultValue;
    }

    public final String getKey() {
        return key;
    }

    public final boolean getDefaultValue() {
        return defaultValue;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isRequired() {
        return required;
    }

    public final boolean isSampled() {
        return sampled;
    }

    public final void setValue(boolean value) {
        enabled = value;
    }
}
