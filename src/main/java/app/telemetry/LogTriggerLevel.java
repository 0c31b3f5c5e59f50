/*
 * A TokenBase built with logTriggerLevel and Warning, shared through INSTANCE.
 */
package app.telemetry;

public final class LogTriggerLevel extends TokenBase {

    public static final LogTriggerLevel INSTANCE = new LogTriggerLevel();

    public LogTriggerLevel() {
        super("logTriggerLevel", "Warning", 0);
    }
}
