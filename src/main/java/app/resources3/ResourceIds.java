/*
 * Keeps one integer resource id in a public static mutable field.
 */
package app.resources3;

public final class ResourceIds {
    public static int resourceId = 2131363550;
}
