/*
 * One mutable static int ID; being non-final, it is not inlined at compile time.
 */
package app.ids;

public final class LayoutIds {

    public static  int layoutId = 2130968805;
}
