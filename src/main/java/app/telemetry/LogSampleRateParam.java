/*
 * Defines logSampleRate: initial value 1 within logSampleRange 0 to 10000, with flag 16 making 1
 * the default.
 */
package app.telemetry;

public final class LogSampleRateParam extends ConfigParam {

    public static final LogSampleRateParam INSTANCE = new LogSampleRateParam();

    public LogSampleRateParam() {
        super("logSampleRate",
                1,
                ParamRanges.getLogSampleRange().getFirst(),
                ParamRanges.getLogSampleRange().getLast(),
                16,
                0);
    }
}
