/*
 * Fixed inclusive IntRanges that bound the ConfigParam subclasses: batch size 5 to 15, flush 10 to
 * 600, and both log and performance sampling 0 to 10000. Parameters read getFirst and getLast when
 * they are constructed, so editing a range shifts their bounds.
 */
package app.telemetry;

import kotlin.ranges.IntRange;

public abstract class ParamRanges {

    public static final IntRange performanceRange = new IntRange(0, 10000);

    public static final IntRange batchFlushRange = new IntRange(10, 600);

    public static final IntRange batchSizeRange = new IntRange(5, 15);

    public static final IntRange logSampleRange = new IntRange(0, 10000);

    public static final IntRange getBatchSizeRange() {
        return batchSizeRange;
    }

    public static final IntRange getBatchFlushRange() {
        return batchFlushRange;
    }

    public static final IntRange getLogSampleRange() {
        return logSampleRange;
    }

    public static final IntRange getPerformanceRange() {
        return performanceRange;
    }
}
