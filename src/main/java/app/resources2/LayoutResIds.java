/*
 * Holds layoutRes_ int fields that are public, static and not final, so any code can reassign them
 * at runtime. In name order a–z then A–K, the values rise strictly from 2131558515 to 2131558697,
 * so none repeats.
 */
package app.resources2;

public final class LayoutResIds {
    /**
     * The uppercase group lies above layoutRes_z (2131558676) and ends at layoutRes_K, 2131558697,
     * the largest value.
     */
    public static int layoutRes_A = 2131558678;
    public static int layoutRes_B = 2131558681;
    public static int layoutRes_C = 2131558682;
    public static int layoutRes_D = 2131558683;
    public static int layoutRes_E = 2131558684;
    public static int layoutRes_F = 2131558685;
    public static int layoutRes_G = 2131558687;
    public static int layoutRes_H = 2131558688;
    public static int layoutRes_I = 2131558695;
    public static int layoutRes_J = 2131558696;
    public static int layoutRes_K = 2131558697;
    /**
     * layoutRes_a to layoutRes_f are consecutive (2131558515–2131558520). 2131558521 is skipped,
     * and layoutRes_g starts a new unbroken run up to layoutRes_n at 2131558529.
     */
    public static int layoutRes_a = 2131558515;
    public static int layoutRes_b = 2131558516;
    public static int layoutRes_c = 2131558517;
    public static int layoutRes_d = 2131558518;
    public static int layoutRes_e = 2131558519;
    public static int layoutRes_f = 2131558520;
    public static int layoutRes_g = 2131558522;
    public static int layoutRes_h = 2131558523;
    public static int layoutRes_i = 2131558524;
    public static int layoutRes_j = 2131558525;
    public static int layoutRes_k = 2131558526;
    public static int layoutRes_l = 2131558527;
    public static int layoutRes_m = 2131558528;
    public static int layoutRes_n = 2131558529;
    /**
     * layoutRes_o jumps 118 past layoutRes_n, to 2131558647.
     */
    public static int layoutRes_o = 2131558647;
    public static int layoutRes_p = 2131558648;
    public static int layoutRes_q = 2131558655;
    public static int layoutRes_r = 2131558656;
    public static int layoutRes_s = 2131558657;
    public static int layoutRes_t = 2131558659;
    public static int layoutRes_u = 2131558660;
    public static int layoutRes_v = 2131558661;
    public static int layoutRes_w = 2131558672;
    public static int layoutRes_x = 2131558673;
    public static int layoutRes_y = 2131558674;
    public static int layoutRes_z = 2131558676;
}
