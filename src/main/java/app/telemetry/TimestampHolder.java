/*
 * Mutable holder for one long timeMs, zero until a caller writes it.
 */
package app.telemetry;

public final class TimestampHolder {

    public long timeMs;
}
