/*
 * Holds one reassignable public static int, menu_a, set to 2131820584.
 */
package app.resources2;

public final class MenuIds {
    public static int menu_a = 2131820584;
}
