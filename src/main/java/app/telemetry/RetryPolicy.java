/*
 * Holds three retry settings, set once in the constructor: an attempt count and two long values
 * for the timeout and the next delay.
 */
package app.telemetry;

public final class RetryPolicy {

    public final int totalAttempts;
    public final long timeOutMs;
    public final long nextDelayMs;

    public RetryPolicy(int totalAttempts, long timeOutMs, long nextDelayMs) {
        this.totalAttempts = totalAttempts;
        this.timeOutMs = timeOutMs;
        this.nextDelayMs = nextDelayMs;
    }

    public final long getNextDelayMs() {
        return this.nextDelayMs;
    }

    @Override
    public String toString() {
        // 0D concatenates as 0.0, so the multiplier always prints 0.0 whatever the fields hold.
        return "Parameter{" +
                "totalAttempts=" + this.totalAttempts +
                ", timeOutMs=" + this.timeOutMs +
                ", nextDelayMs=" + this.nextDelayMs +
                ", multiplier=" + 0D +
                '}';
    }
}
