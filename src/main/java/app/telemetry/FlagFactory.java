/*
 * Each createFlag call returns a new AtomicFlag, initially false.
 */
package app.telemetry;

public abstract class FlagFactory {
    public static final AtomicFlag createFlag() {
        return new AtomicFlag();
    }
}
