/*
 * Holds dimen_ int fields that are public, static and not final, so any code can reassign one and
 * every later read sees the change. Because they are not constant variables, the compiler copies
 * none into other classes and none can serve as a switch case label. Read in the name order a–z,
 * A–Z, a0–z0, A0–Z0, a1–e1, the values rise strictly, so no two fields share one.
 */
package app.resources2;

public final class DimenIds {
    /**
     * dimen_A to dimen_Z span 2131165457 to 2131166049, all above dimen_z (2131165453).
     */
    public static int dimen_A = 2131165457;
    /**
     * The A0–Z0 group runs from 2131166152 to 2131166261, all above dimen_z0 (2131166151).
     */
    public static int dimen_A0 = 2131166152;
    public static int dimen_B = 2131165459;
    public static int dimen_B0 = 2131166153;
    public static int dimen_C = 2131165475;
    public static int dimen_C0 = 2131166154;
    public static int dimen_D = 2131165510;
    public static int dimen_D0 = 2131166155;
    public static int dimen_E = 2131165512;
    public static int dimen_E0 = 2131166156;
    public static int dimen_F = 2131165514;
    /**
     * dimen_A0 to dimen_E0 are consecutive, 2131166152 to 2131166156, and dimen_F0 then jumps to
     * 2131166177.
     */
    public static int dimen_F0 = 2131166177;
    public static int dimen_G = 2131165515;
    public static int dimen_G0 = 2131166179;
    /**
     * dimen_H (2131165721) is 206 above dimen_G, the largest step among the uppercase singles.
     */
    public static int dimen_H = 2131165721;
    public static int dimen_H0 = 2131166197;
    public static int dimen_I = 2131165900;
    public static int dimen_I0 = 2131166208;
    public static int dimen_J = 2131165901;
    public static int dimen_J0 = 2131166209;
    public static int dimen_K = 2131165903;
    public static int dimen_K0 = 2131166210;
    public static int dimen_L = 2131165908;
    public static int dimen_L0 = 2131166221;
    public static int dimen_M = 2131165910;
    public static int dimen_M0 = 2131166223;
    public static int dimen_N = 2131165913;
    public static int dimen_N0 = 2131166228;
    public static int dimen_O = 2131165924;
    public static int dimen_O0 = 2131166233;
    public static int dimen_P = 2131165934;
    public static int dimen_P0 = 2131166239;
    public static int dimen_Q = 2131165936;
    public static int dimen_Q0 = 2131166242;
    public static int dimen_R = 2131165938;
    public static int dimen_R0 = 2131166244;
    public static int dimen_S = 2131165939;
    public static int dimen_S0 = 2131166248;
    public static int dimen_T = 2131165950;
    public static int dimen_T0 = 2131166249;
    public static int dimen_U = 2131165951;
    public static int dimen_U0 = 2131166250;
    public static int dimen_V = 2131165957;
    public static int dimen_V0 = 2131166251;
    public static int dimen_W = 2131165966;
    public static int dimen_W0 = 2131166252;
    /**
     * dimen_X, dimen_Y and dimen_Z (2131166047–2131166049) fall just below dimen_a0 (2131166055),
     * so the uppercase singles and the a0 group do not interleave.
     */
    public static int dimen_X = 2131166047;
    public static int dimen_X0 = 2131166253;
    public static int dimen_Y = 2131166048;
    public static int dimen_Y0 = 2131166255;
    public static int dimen_Z = 2131166049;
    public static int dimen_Z0 = 2131166261;
    /**
     * The lowercase singles run 2131165352 to 2131165453, with dimen_a to dimen_e consecutive.
     */
    public static int dimen_a = 2131165352;
    /**
     * The a0–z0 group spans 2131166055 to 2131166151, between dimen_Z and dimen_A0.
     */
    public static int dimen_a0 = 2131166055;
    /**
     * Only a1 to e1 carry the 1 suffix; they hold the highest values here, 2131166268 to
     * 2131166276, with a1–d1 consecutive.
     */
    public static int dimen_a1 = 2131166268;
    public static int dimen_b = 2131165353;
    public static int dimen_b0 = 2131166058;
    public static int dimen_b1 = 2131166269;
    public static int dimen_c = 2131165354;
    public static int dimen_c0 = 2131166063;
    public static int dimen_c1 = 2131166270;
    public static int dimen_d = 2131165355;
    public static int dimen_d0 = 2131166064;
    public static int dimen_d1 = 2131166271;
    public static int dimen_e = 2131165356;
    public static int dimen_e0 = 2131166065;
    public static int dimen_e1 = 2131166276;
    public static int dimen_f = 2131165361;
    public static int dimen_f0 = 2131166066;
    public static int dimen_g = 2131165362;
    public static int dimen_g0 = 2131166067;
    public static int dimen_h = 2131165364;
    public static int dimen_h0 = 2131166068;
    public static int dimen_i = 2131165369;
    public static int dimen_i0 = 2131166069;
    public static int dimen_j = 2131165373;
    public static int dimen_j0 = 2131166070;
    public static int dimen_k = 2131165374;
    public static int dimen_k0 = 2131166071;
    public static int dimen_l = 2131165379;
    public static int dimen_l0 = 2131166072;
    public static int dimen_m = 2131165385;
    public static int dimen_m0 = 2131166077;
    public static int dimen_n = 2131165394;
    public static int dimen_n0 = 2131166078;
    public static int dimen_o = 2131165395;
    public static int dimen_o0 = 2131166090;
    public static int dimen_p = 2131165398;
    public static int dimen_p0 = 2131166091;
    public static int dimen_q = 2131165400;
    public static int dimen_q0 = 2131166093;
    public static int dimen_r = 2131165401;
    public static int dimen_r0 = 2131166098;
    /**
     * The step from dimen_r (2131165401) to dimen_s (2131165444), 43, is the widest in the
     * lowercase singles.
     */
    public static int dimen_s = 2131165444;
    public static int dimen_s0 = 2131166099;
    public static int dimen_t = 2131165445;
    /**
     * dimen_t0 (2131166131) sits 32 above dimen_s0 (2131166099).
     */
    public static int dimen_t0 = 2131166131;
    public static int dimen_u = 2131165446;
    public static int dimen_u0 = 2131166132;
    public static int dimen_v = 2131165447;
    public static int dimen_v0 = 2131166134;
    public static int dimen_w = 2131165448;
    public static int dimen_w0 = 2131166138;
    public static int dimen_x = 2131165449;
    public static int dimen_x0 = 2131166139;
    public static int dimen_y = 2131165450;
    public static int dimen_y0 = 2131166140;
    public static int dimen_z = 2131165453;
    public static int dimen_z0 = 2131166151;
}
