/*
 * Holds one public, mutable static int set to a fixed resource id value.
 */
package ui.resources;

public final class SingleResourceId {
    public static int singleResId = 0x7f070492;
}
