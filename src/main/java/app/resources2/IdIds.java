/*
 * Holds id_ int fields that are public, static and not final, so any code may reassign one and all
 * later reads see it; not being constant variables, they cannot be switch case labels. In name
 * order a–z, A–Z, then a0–z0, the values rise strictly from 2131362066 to 2131363540, so each
 * field holds a distinct value.
 */
package app.resources2;

public final class IdIds {
    public static int id_A = 2131362860;
    public static int id_B = 2131362861;
    public static int id_C = 2131362864;
    public static int id_D = 2131362865;
    public static int id_E = 2131362866;
    public static int id_F = 2131362867;
    public static int id_G = 2131362871;
    public static int id_H = 2131362873;
    public static int id_I = 2131362875;
    public static int id_J = 2131362876;
    public static int id_K = 2131362877;
    /**
     * id_L to id_S hold the consecutive values 2131362890 to 2131362897, and 2131362898 is skipped
     * before id_T.
     */
    public static int id_L = 2131362890;
    public static int id_M = 2131362891;
    public static int id_N = 2131362892;
    public static int id_O = 2131362893;
    public static int id_P = 2131362894;
    public static int id_Q = 2131362895;
    public static int id_R = 2131362896;
    public static int id_S = 2131362897;
    public static int id_T = 2131362899;
    /**
     * From id_U (2131362947) to id_k0 (2131362963) the values run unbroken, seventeen in a row
     * across the change from Z to a0 in the names.
     */
    public static int id_U = 2131362947;
    public static int id_V = 2131362948;
    public static int id_W = 2131362949;
    public static int id_X = 2131362950;
    public static int id_Y = 2131362951;
    public static int id_Z = 2131362952;
    /**
     * The lowercase singles start far lower than the rest: id_a to id_j span 2131362066 to
     * 2131362701 in wide steps.
     */
    public static int id_a = 2131362066;
    public static int id_a0 = 2131362953;
    public static int id_b = 2131362110;
    public static int id_b0 = 2131362954;
    public static int id_c = 2131362133;
    public static int id_c0 = 2131362955;
    public static int id_d = 2131362248;
    public static int id_d0 = 2131362956;
    public static int id_e = 2131362292;
    public static int id_e0 = 2131362957;
    public static int id_f = 2131362382;
    public static int id_f0 = 2131362958;
    public static int id_g = 2131362384;
    public static int id_g0 = 2131362959;
    public static int id_h = 2131362385;
    public static int id_h0 = 2131362960;
    public static int id_i = 2131362599;
    public static int id_i0 = 2131362961;
    public static int id_j = 2131362701;
    public static int id_j0 = 2131362962;
    public static int id_k = 2131362791;
    public static int id_k0 = 2131362963;
    public static int id_l = 2131362792;
    /**
     * After id_k0 the a0 group jumps by 246 to 2131363209, and the steps widen again.
     */
    public static int id_l0 = 2131363209;
    public static int id_m = 2131362793;
    public static int id_m0 = 2131363258;
    public static int id_n = 2131362796;
    public static int id_n0 = 2131363292;
    public static int id_o = 2131362798;
    public static int id_o0 = 2131363293;
    public static int id_p = 2131362799;
    public static int id_p0 = 2131363406;
    public static int id_q = 2131362801;
    public static int id_q0 = 2131363407;
    public static int id_r = 2131362808;
    public static int id_r0 = 2131363410;
    public static int id_s = 2131362847;
    public static int id_s0 = 2131363411;
    public static int id_t = 2131362849;
    public static int id_t0 = 2131363412;
    public static int id_u = 2131362850;
    public static int id_u0 = 2131363413;
    public static int id_v = 2131362851;
    public static int id_v0 = 2131363414;
    public static int id_w = 2131362852;
    public static int id_w0 = 2131363415;
    public static int id_x = 2131362857;
    public static int id_x0 = 2131363445;
    public static int id_y = 2131362858;
    public static int id_y0 = 2131363491;
    public static int id_z = 2131362859;
    /**
     * id_z0 holds the largest value in the class, 2131363540.
     */
    public static int id_z0 = 2131363540;
}
