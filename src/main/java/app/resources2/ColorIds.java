/*
 * Thirteen reassignable static ints whose values rise strictly from color_a (2131231373) to
 * color_m (2131232018), so no two fields share a value.
 */
package app.resources2;

public final class ColorIds {
    public static int color_a = 2131231373;
    public static int color_b = 2131231459;
    public static int color_c = 2131231528;
    public static int color_d = 2131231547;
    public static int color_e = 2131231964;
    public static int color_f = 2131231966;
    /**
     * color_g, color_h and color_i hold three consecutive values.
     */
    public static int color_g = 2131231977;
    public static int color_h = 2131231978;
    public static int color_i = 2131231979;
    public static int color_j = 2131231988;
    public static int color_k = 2131231991;
    public static int color_l = 2131231997;
    public static int color_m = 2131232018;
}
