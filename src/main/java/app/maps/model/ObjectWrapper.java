package app.maps.model;

import checks.NullChecks;

/**
 * Holds a wrapping.ObjectWrapper that is checked for null at construction.
 */
public final class ObjectWrapper {
    /**
     * This object's delegate.
     */
    private final wrapping.ObjectWrapper delegate;

    public ObjectWrapper(wrapping.ObjectWrapper delegate) {
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    /** Gets the delegate for this object. */
    public final wrapping.ObjectWrapper getDelegate() {
        return delegate;
    }
}
