/*
 * A TokenBase built with logSupportLevel and Info, shared through INSTANCE.
 */
package app.telemetry;

public final class LogSupportLevel extends TokenBase {

    public static final LogSupportLevel INSTANCE = new LogSupportLevel();

    public LogSupportLevel() {
        super("logSupportLevel", "Info", 0);
    }
}
