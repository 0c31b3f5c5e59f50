/*
 * Holds two mutable static int IDs whose values are consecutive numbers.
 */
package app.ids;

public final class DimenIds {

    public static  int dimenIdFirst = 2131099822;
    public static  int dimenIdSecond = 2131099823;
}
