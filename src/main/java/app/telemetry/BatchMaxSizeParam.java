/*
 * Defines the batchMaxSize parameter: initial value 15 within batchSizeRange 5 to 15, at its upper
 * edge, and default 15 through flag 16.
 */
package app.telemetry;

public final class BatchMaxSizeParam extends ConfigParam {

    public static final BatchMaxSizeParam INSTANCE = new BatchMaxSizeParam();

    public BatchMaxSizeParam() {
        super("batchMaxSize",
                15,
                ParamRanges.getBatchSizeRange().getFirst(),
                ParamRanges.getBatchSizeRange().getLast(),
                16,
                0);
    }
}
