/*
 * Fifteen public static ints that are not final, so any code may reassign one and later reads see
 * the new value; values rise strictly from bool_a to bool_o, so none repeats.
 */
package app.resources2;

public final class BoolIds {
    public static int bool_a = 2131100007;
    public static int bool_b = 2131100011;
    public static int bool_c = 2131100012;
    public static int bool_d = 2131100013;
    public static int bool_e = 2131100014;
    /**
     * The values jump here from 2131100014 to 2131100814.
     */
    public static int bool_f = 2131100814;
    public static int bool_g = 2131100815;
    public static int bool_h = 2131100816;
    public static int bool_i = 2131100817;
    public static int bool_j = 2131100818;
    public static int bool_k = 2131100823;
    public static int bool_l = 2131100868;
    public static int bool_m = 2131100895;
    public static int bool_n = 2131100896;
    public static int bool_o = 2131100899;
}
