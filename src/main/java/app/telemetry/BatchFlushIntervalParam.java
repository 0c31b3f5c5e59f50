/*
 * Defines the batchFlushInterval parameter: initial value 240, bounds 10 to 600 from
 * batchFlushRange, and flag 16 making 240 the default as well.
 */
package app.telemetry;

public final class BatchFlushIntervalParam extends ConfigParam {

    public static final BatchFlushIntervalParam INSTANCE = new BatchFlushIntervalParam();

    public BatchFlushIntervalParam() {
        super("batchFlushInterval",
                240,
                ParamRanges.getBatchFlushRange().getFirst(),
                ParamRanges.getBatchFlushRange().getLast(),
                16,
                0);
    }
}
