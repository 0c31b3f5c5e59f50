/*
 * Defines performanceMetricsSampling: initial value 1 within performanceRange 0 to 10000; flag 16
 * makes 1 the default, so resolveValue returns 1 for any out-of-range value.
 */
package app.telemetry;

public final class PerformanceSamplingParam extends ConfigParam {

    public static final PerformanceSamplingParam INSTANCE = new PerformanceSamplingParam();

    public PerformanceSamplingParam() {
        super("performanceMetricsSampling",
                1,
                ParamRanges.getPerformanceRange().getFirst(),
                ParamRanges.getPerformanceRange().getLast(),
                16,
                0);
    }
}
