/*
 * Abstract base holding a public int count, zero until assigned.
 */
package app.telemetry;

public abstract class CounterBase {

    public int count;
}
