/*
 * Models a named int setting: a current value, inclusive bounds where -1 marks an open side, and a
 * fallback default. Subclasses pass flag bits to the six-argument constructor, which derives the
 * bounds and default before chaining to the main constructor. resolveValue and clampValue then
 * compute an effective value under different rules.
 */
package app.telemetry;

public abstract class ConfigParam extends ValueHolder {

    public final String key;
    public final int minValue;
    public final int maxValue;
    public final int defaultValue;
    public int currentValue;

    public ConfigParam(String key,
                       int currentValue,
                       int minValue,
                       int maxValue,
                       int defaultValue) {
        // ValueHolder.value keeps this first value boxed; setCurrentValue later changes only
        // currentValue.
        super(Integer.valueOf(currentValue), 0);
        this.key = key;
        this.currentValue = currentValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
    }

    /**
     * marker is ignored; this overload lets the flag constructor chain here with null.
     */
    public ConfigParam(String key, int currentValue, int minValue, int maxValue, int defaultValue, Object marker) {
        this(key, currentValue, minValue, maxValue, defaultValue);
    }

    /**
     * Bits of {@code defaults}: 4 leaves the minimum open (-1), 8 leaves the maximum open (-1),
     * 16 uses the initial value as the default; without 16 the default is 0.
     */
    public ConfigParam(String key, int currentValue, int minValue, int maxValue, int defaults, int reserved) {
        this(key,
                currentValue,
                (defaults & 4) != 0 ? -1 : minValue,
                (defaults & 8) != 0 ? -1 : maxValue,
                (defaults & 0x10) != 0 ? currentValue : 0,
                null);
    }

    public final String getKey() {
        return this.key;
    }

    public final void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public final Integer getCurrentValue() {
        return this.currentValue;
    }

    /**
     * Returns currentValue when it lies within the bounds, treating -1 as open, and otherwise the
     * default. For PollingTimeParam (minimum 480, open maximum, default 86400), a current value of
     * 100 resolves to 86400.
     */
    public final int resolveValue() {
        if ((this.minValue == -1) && (this.currentValue <= this.maxValue)) return this.currentValue;
        if ((this.minValue <= this.currentValue) && (this.maxValue == -1)) return this.currentValue;
        if ((this.minValue <= this.currentValue) && (this.currentValue <= this.maxValue)) return this.currentValue;
        return this.defaultValue;
    }

    /**
     * Unlike resolveValue, 0 passes through and values under the minimum become the minimum. With
     * batchFlushInterval (10 to 600, default 240), 5 gives 10 and 700 gives 240.
     */
    public final int clampValue() {
        if (this.currentValue == 0) return this.currentValue;
        if (this.currentValue < this.minValue) return this.minValue;
        if (this.maxValue == -1) return this.currentValue;
        if ((this.minValue <= this.currentValue) && (this.currentValue <= this.maxValue)) return this.currentValue;
        return this.defaultValue;
    }
}
