/*
 * Holds four public, mutable static ints set to fixed resource id values.
 */
package ui.resources;

public final class ResourceIds {
    public static int firstResId = 0x7f0404d3;
    public static int secondResId = 0x7f040570;
    public static int thirdResId = 0x7f0406ff;
    public static int fourthResId = 0x7f040701;
}
