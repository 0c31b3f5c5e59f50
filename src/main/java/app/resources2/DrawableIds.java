/*
 * Eight reassignable static ints rising from 2130837536 to 2130837544; no field holds 2130837540,
 * which falls between drawable_d and drawable_e.
 */
package app.resources2;

public final class DrawableIds {
    public static int drawable_a = 2130837536;
    public static int drawable_b = 2130837537;
    public static int drawable_c = 2130837538;
    public static int drawable_d = 2130837539;
    public static int drawable_e = 2130837541;
    public static int drawable_f = 2130837542;
    public static int drawable_g = 2130837543;
    public static int drawable_h = 2130837544;
}
