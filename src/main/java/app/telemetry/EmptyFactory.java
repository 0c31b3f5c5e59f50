package app.telemetry;

public abstract class EmptyFactory {
    /**
     * Each call returns a new AtomicReferenceDelegate holding null.
     */
    public static <T> AtomicReferenceDelegate<T> createEmpty() {
        return new AtomicReferenceDelegate<>(null);
    }
}
