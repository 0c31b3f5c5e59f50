package app.telemetry;

public abstract class ValueHolder {

    public static final ParameterRegistry settingsRegistry = new ParameterRegistry();

    public static final rj0.l_2 batchParamsLazy = rj0.m_2.a(DefaultProbeList.DEFAULT_PROBES);

    public static final rj0.l_2 logParamsLazy = rj0.m_2.a(ProviderListFactory.INSTANCE);

    /**
     * Fixed at construction; ConfigParam keeps a separate mutable currentValue, so the two can
     * differ.
     */
    public final Object value;

    /**
     * The int argument is ignored.
     */
    public ValueHolder(Object value, int reserved) {
        this(value);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
