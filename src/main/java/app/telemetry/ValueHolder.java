/*
 * Base of ConfigParam holding one value object, plus shared statics: a ParameterRegistry and two
 * synchronized Kotlin lazies that build the batch and log parameter lists once, on the first
 * getValue.
 */
package app.telemetry;

public abstract class ValueHolder {

    public static final ParameterRegistry settingsRegistry = new ParameterRegistry();

    public static final kotlin.Lazy batchParamsLazy = kotlin.LazyKt.lazy(() -> DefaultProbeList.INSTANCE.getALL());

    public static final kotlin.Lazy logParamsLazy = kotlin.LazyKt.lazy(ProviderListFactory.INSTANCE);

    public final Object value;

    public ValueHolder(Object value, int reserved) {
        this(value);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
