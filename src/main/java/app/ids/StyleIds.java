/*
 * One mutable static int ID, assignable at runtime like the other ID holders.
 */
package app.ids;

public final class StyleIds {

    public static  int styleId = 2132017629;
}
