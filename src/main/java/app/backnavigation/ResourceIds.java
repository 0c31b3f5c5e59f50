/*
 * Holds one public, non-final static int that any code can read or reassign.
 */
package app.backnavigation;

public final class ResourceIds {

    public static int resourceId = 2131363552;

}
