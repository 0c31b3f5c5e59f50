package app.telemetry;

import lk0.i_2;

public abstract class ParamRanges {

    /**
     * Built once at class load and shared; each getter returns the same instance.
     */
    public static final i_2 performanceRange = new i_2(0, 10000);

    public static final i_2 batchFlushRange = new i_2(10, 600);

    public static final i_2 batchSizeRange = new i_2(5, 15);

    /**
     * Holds the same bounds, 0 and 10000, as performanceRange, but is a separate object.
     */
    public static final i_2 logSampleRange = new i_2(0, 10000);

    public static final i_2 getBatchSizeRange() {
        return batchSizeRange;
    }

    public static final i_2 getBatchFlushRange() {
        return batchFlushRange;
    }

    public static final i_2 getLogSampleRange() {
        return logSampleRange;
    }

    public static final i_2 getPerformanceRange() {
        return performanceRange;
    }
}
