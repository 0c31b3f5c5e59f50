/*
 * Pairs a start and an end as longs and reports their difference.
 */
package app.telemetry;

public final class TimeRange {

    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public final float durationMs() {
        // The long difference is widened to float, which holds integers exactly only up to
        // 16777216, so larger durations round; the result is negative when end precedes start.
        return endMs - startMs;
    }

    @Override
    public String toString() {
        return "Duration{" +
                "startMs=" + startMs +
                ", endMs=" + endMs +
                '}';
    }
}
