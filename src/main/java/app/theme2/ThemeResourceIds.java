/*
 * Holds two mutable static int fields and a fixed two-element int array.
 */
package app.theme2;

public final class ThemeResourceIds {
    public static int counter = 0;
    public static int initialValue = 1;
    public static int[] attrIds = new int[]{
            2130969050,
            2130970047
    };
}
