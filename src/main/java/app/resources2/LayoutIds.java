/*
 * Holds layout_ int fields that are public, static and not final, so any code can reassign one and
 * later reads see the change. They are not constant variables, so the compiler copies none into
 * other classes and none can label a switch case. Taken in name order a–z, A–Z, a0–z0, A0–G0, the
 * values rise strictly, so no two fields share one.
 */
package app.resources2;

public final class LayoutIds {
    /**
     * The uppercase singles run 2130969420 to 2130969706, all above layout_z (2130969284).
     */
    public static int layout_A = 2130969420;
    /**
     * The A0–G0 group, 2130970081 to 2130970356, holds the largest values and stops at G0, with no
     * H0.
     */
    public static int layout_A0 = 2130970081;
    public static int layout_B = 2130969421;
    public static int layout_B0 = 2130970111;
    public static int layout_C = 2130969570;
    public static int layout_C0 = 2130970145;
    public static int layout_D = 2130969588;
    public static int layout_D0 = 2130970169;
    public static int layout_E = 2130969612;
    public static int layout_E0 = 2130970193;
    public static int layout_F = 2130969614;
    public static int layout_F0 = 2130970268;
    public static int layout_G = 2130969615;
    public static int layout_G0 = 2130970356;
    public static int layout_H = 2130969619;
    public static int layout_I = 2130969629;
    public static int layout_J = 2130969630;
    public static int layout_K = 2130969635;
    public static int layout_L = 2130969637;
    public static int layout_M = 2130969640;
    public static int layout_N = 2130969645;
    public static int layout_O = 2130969647;
    public static int layout_P = 2130969650;
    public static int layout_Q = 2130969655;
    public static int layout_R = 2130969656;
    public static int layout_S = 2130969657;
    public static int layout_T = 2130969683;
    public static int layout_U = 2130969698;
    public static int layout_V = 2130969701;
    public static int layout_W = 2130969702;
    public static int layout_X = 2130969704;
    public static int layout_Y = 2130969705;
    public static int layout_Z = 2130969706;
    /**
     * The lowercase singles begin at 2130968648, the smallest value here, and run to 2130969284 at
     * layout_z.
     */
    public static int layout_a = 2130968648;
    /**
     * layout_a0 and layout_b0 (2130969707, 2130969708) follow straight on from layout_Z
     * (2130969706).
     */
    public static int layout_a0 = 2130969707;
    public static int layout_b = 2130968684;
    public static int layout_b0 = 2130969708;
    public static int layout_c = 2130968720;
    public static int layout_c0 = 2130969712;
    /**
     * layout_c is 2130968720, and layout_d to layout_g then run unbroken from 2130968722 to
     * 2130968725.
     */
    public static int layout_d = 2130968722;
    public static int layout_d0 = 2130969713;
    public static int layout_e = 2130968723;
    public static int layout_e0 = 2130969714;
    public static int layout_f = 2130968724;
    public static int layout_f0 = 2130969716;
    public static int layout_g = 2130968725;
    public static int layout_g0 = 2130969717;
    /**
     * layout_h is 114 above layout_g (2130968725), the widest step among the lowercase singles.
     */
    public static int layout_h = 2130968839;
    public static int layout_h0 = 2130969720;
    public static int layout_i = 2130968855;
    public static int layout_i0 = 2130969736;
    public static int layout_j = 2130968862;
    public static int layout_j0 = 2130969750;
    public static int layout_k = 2130968898;
    public static int layout_k0 = 2130969751;
    public static int layout_l = 2130968921;
    public static int layout_l0 = 2130969754;
    public static int layout_m = 2130968936;
    public static int layout_m0 = 2130969909;
    public static int layout_n = 2130968938;
    public static int layout_n0 = 2130969920;
    public static int layout_o = 2130968952;
    /**
     * layout_o0 to layout_r0 are the consecutive values 2130969959 to 2130969962.
     */
    public static int layout_o0 = 2130969959;
    public static int layout_p = 2130968963;
    public static int layout_p0 = 2130969960;
    public static int layout_q = 2130968965;
    public static int layout_q0 = 2130969961;
    public static int layout_r = 2130969038;
    public static int layout_r0 = 2130969962;
    public static int layout_s = 2130969120;
    /**
     * At layout_s0 the values reach 2130970000, and from s0 to y0 each differs from the one before
     * by at most 2.
     */
    public static int layout_s0 = 2130970000;
    public static int layout_t = 2130969166;
    public static int layout_t0 = 2130970001;
    public static int layout_u = 2130969167;
    public static int layout_u0 = 2130970003;
    public static int layout_v = 2130969168;
    public static int layout_v0 = 2130970004;
    public static int layout_w = 2130969178;
    public static int layout_w0 = 2130970005;
    public static int layout_x = 2130969244;
    public static int layout_x0 = 2130970006;
    public static int layout_y = 2130969281;
    public static int layout_y0 = 2130970007;
    public static int layout_z = 2130969284;
    public static int layout_z0 = 2130970013;
}
