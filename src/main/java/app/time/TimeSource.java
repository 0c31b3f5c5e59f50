package app.time;

/**
 * Lets callers choose between wall time and time since boot.
 */
public interface TimeSource {

    /**
     * Returns the current time. The reference point depends on the implementation.
     *
     * @return the current time in milliseconds
     */
    long now();
}
