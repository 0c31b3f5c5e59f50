package app.resources;

/**
 * Resource id held in a non-final static field.
 */
public final class ResourceIds {
    /**
     * Non-final, so any code can reassign this value at runtime.
     */
    public static int resourceId = 2131230960;
}
