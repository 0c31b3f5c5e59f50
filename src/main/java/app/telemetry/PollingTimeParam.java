/*
 * Defines pollingTime: flags 24 (16 + 8) leave the maximum open and set the default to 86400, with
 * minimum 480.
 */
package app.telemetry;

public final class PollingTimeParam extends ConfigParam {

    public static final PollingTimeParam INSTANCE = new PollingTimeParam();

    public PollingTimeParam() {
        super("pollingTime",
                86400,
                480,
                0,
                24,
                0);
    }
}
