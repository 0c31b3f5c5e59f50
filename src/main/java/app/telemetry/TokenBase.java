package app.telemetry;

/**
 * A named text parameter (the log levels); FlagsAndConfigLoader reads its value from the
 * "flagsAndConfigSP" preferences under its name, PersistFlagsJob writes it back.
 */
public abstract class TokenBase extends ValueHolder {

    private final String name;
    private String value;

    public TokenBase(String name, String value, int reserved) {
        super(value, reserved);
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
