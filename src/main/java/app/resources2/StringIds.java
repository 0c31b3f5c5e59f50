/*
 * Holds string_ int fields that are public, static and not final, so any code can reassign one and
 * later reads see the change. In name order a–z then A–Z, the values rise strictly from 2131951968
 * to 2131955617, so each is distinct.
 */
package app.resources2;

public final class StringIds {
    public static int string_A = 2131954939;
    public static int string_B = 2131954940;
    public static int string_C = 2131954941;
    public static int string_D = 2131954942;
    public static int string_E = 2131954943;
    public static int string_F = 2131954944;
    public static int string_G = 2131954945;
    public static int string_H = 2131954946;
    public static int string_I = 2131954947;
    public static int string_J = 2131954948;
    public static int string_K = 2131954949;
    public static int string_L = 2131954950;
    public static int string_M = 2131954951;
    /**
     * string_N skips 2131954952, and string_O then skips three more values to 2131954957, starting
     * an unbroken run to string_X.
     */
    public static int string_N = 2131954953;
    public static int string_O = 2131954957;
    public static int string_P = 2131954958;
    public static int string_Q = 2131954959;
    public static int string_R = 2131954960;
    public static int string_S = 2131954961;
    public static int string_T = 2131954962;
    public static int string_U = 2131954963;
    public static int string_V = 2131954964;
    public static int string_W = 2131954965;
    public static int string_X = 2131954966;
    /**
     * string_Y and string_Z lie far past that run, at 2131955093 and 2131955617, the largest
     * value.
     */
    public static int string_Y = 2131955093;
    public static int string_Z = 2131955617;
    /**
     * string_a to string_c are consecutive, as are string_d to string_f, with a gap of 64 between
     * the two trios.
     */
    public static int string_a = 2131951968;
    public static int string_b = 2131951969;
    public static int string_c = 2131951970;
    public static int string_d = 2131952034;
    public static int string_e = 2131952035;
    public static int string_f = 2131952036;
    /**
     * string_g, string_h and string_i are widely spaced, from 2131953876 to 2131954236.
     */
    public static int string_g = 2131953876;
    public static int string_h = 2131954203;
    public static int string_i = 2131954236;
    public static int string_j = 2131954558;
    public static int string_k = 2131954673;
    public static int string_l = 2131954782;
    public static int string_m = 2131954783;
    public static int string_n = 2131954784;
    public static int string_o = 2131954911;
    public static int string_p = 2131954912;
    public static int string_q = 2131954913;
    public static int string_r = 2131954922;
    public static int string_s = 2131954923;
    public static int string_t = 2131954924;
    public static int string_u = 2131954925;
    public static int string_v = 2131954926;
    public static int string_w = 2131954927;
    public static int string_x = 2131954930;
    public static int string_y = 2131954932;
    /**
     * From string_z (2131954938) through string_M (2131954951), fourteen values run unbroken
     * across the change from lowercase to uppercase names.
     */
    public static int string_z = 2131954938;
}
