/*
 * Holds style_ int fields that are public, static and not final, so any code can reassign one and
 * later reads see the new value. Taken in name order a–z then A–V, the values mostly rise, from
 * 2132017721 to 2132018976, and no two fields share one.
 */
package app.resources2;

public final class StyleIds {
    public static int style_A = 2132018863;
    public static int style_B = 2132018864;
    public static int style_C = 2132018872;
    public static int style_D = 2132018884;
    public static int style_E = 2132018890;
    /**
     * style_F (2132018886) is lower than style_E (2132018890) and falls between style_D and
     * style_E by value, the one place where name order and value order part.
     */
    public static int style_F = 2132018886;
    public static int style_G = 2132018891;
    public static int style_H = 2132018896;
    public static int style_I = 2132018897;
    public static int style_J = 2132018898;
    public static int style_K = 2132018900;
    public static int style_L = 2132018903;
    public static int style_M = 2132018904;
    public static int style_N = 2132018905;
    public static int style_O = 2132018929;
    public static int style_P = 2132018930;
    public static int style_Q = 2132018940;
    public static int style_R = 2132018941;
    public static int style_S = 2132018942;
    public static int style_T = 2132018964;
    public static int style_U = 2132018972;
    public static int style_V = 2132018976;
    /**
     * The first six lowercase entries are widely spaced, and style_a, at 2132017721, is the
     * smallest value.
     */
    public static int style_a = 2132017721;
    public static int style_b = 2132017840;
    public static int style_c = 2132018015;
    public static int style_d = 2132018025;
    public static int style_e = 2132018092;
    public static int style_f = 2132018172;
    /**
     * style_g to style_m hold seven consecutive values, 2132018640 to 2132018646, and 2132018647
     * is skipped before style_n.
     */
    public static int style_g = 2132018640;
    public static int style_h = 2132018641;
    public static int style_i = 2132018642;
    public static int style_j = 2132018643;
    public static int style_k = 2132018644;
    public static int style_l = 2132018645;
    public static int style_m = 2132018646;
    public static int style_n = 2132018648;
    public static int style_o = 2132018649;
    public static int style_p = 2132018650;
    public static int style_q = 2132018667;
    public static int style_r = 2132018715;
    public static int style_s = 2132018718;
    public static int style_t = 2132018751;
    public static int style_u = 2132018762;
    public static int style_v = 2132018764;
    public static int style_w = 2132018792;
    public static int style_x = 2132018812;
    public static int style_y = 2132018814;
    public static int style_z = 2132018817;
}
