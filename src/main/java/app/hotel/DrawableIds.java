/*
 * Holds two sets of public static int fields: one set named by letter with literal values, and one
 * set read from R.drawable when the class initializes. No field is final, so any code can reassign
 * one and every later reader sees the new value. The values are not compile-time constants, so
 * they can't serve as switch case labels. R is written unqualified with no import, so it resolves
 * to app.hotel.R.
 */
package app.hotel;

/**
 * The class is final but declares no constructor, so Java supplies a public no-argument one. Every
 * member is static, so instances carry no state.
 */
public final class DrawableIds {

    /**
     * Upper-case names A through Z each have a base field and a 0 field; only A, B and C also have
     * a 1 field. No two literal values in the class are equal, so each value maps back to exactly
     * one field name.
     */
    public static int drawableA = 2131231839;
    /**
     * The 0 values are consecutive, one apart per letter, from drawableA0 at 2131231896 to
     * drawableZ0 at 2131231921, which is 2131231896 plus 25.
     */
    public static int drawableA0 = 2131231896;
    /**
     * The 1 values follow no fixed step: drawableA1 is 2131232071, drawableB1 is 2131232092 and
     * drawableC1 is 2131232181.
     */
    public static int drawableA1 = 2131232071;

    public static int drawableB = 2131231840;
    public static int drawableB0 = 2131231897;
    public static int drawableB1 = 2131232092;

    public static int drawableC = 2131231841;
    public static int drawableC0 = 2131231898;
    public static int drawableC1 = 2131232181;

    public static int drawableD = 2131231842;
    public static int drawableD0 = 2131231899;

    public static int drawableE = 2131231843;
    public static int drawableE0 = 2131231900;

    public static int drawableF = 2131231844;
    public static int drawableF0 = 2131231901;

    public static int drawableG = 2131231845;
    public static int drawableG0 = 2131231902;

    public static int drawableH = 2131231846;
    public static int drawableH0 = 2131231903;

    public static int drawableI = 2131231847;
    public static int drawableI0 = 2131231904;

    public static int drawableJ = 2131231848;
    public static int drawableJ0 = 2131231905;

    public static int drawableK = 2131231849;
    public static int drawableK0 = 2131231906;

    public static int drawableL = 2131231850;
    public static int drawableL0 = 2131231907;

    public static int drawableM = 2131231851;
    public static int drawableM0 = 2131231908;

    public static int drawableN = 2131231852;
    public static int drawableN0 = 2131231909;

    public static int drawableO = 2131231853;
    public static int drawableO0 = 2131231910;

    public static int drawableP = 2131231854;
    public static int drawableP0 = 2131231911;

    public static int drawableQ = 2131231855;
    public static int drawableQ0 = 2131231912;

    public static int drawableR = 2131231856;
    public static int drawableR0 = 2131231913;

    /**
     * The base values run one apart from drawableA at 2131231839 through drawableR at 2131231856,
     * then skip to 2131231858 here. They skip again from drawableU at 2131231860 to drawableV at
     * 2131231862. So a value can't be computed as drawableA plus the letter's position from S
     * onward: for S that gives 2131231857, not 2131231858.
     */
    public static int drawableS = 2131231858;
    public static int drawableS0 = 2131231914;

    public static int drawableT = 2131231859;
    public static int drawableT0 = 2131231915;

    public static int drawableU = 2131231860;
    public static int drawableU0 = 2131231916;

    public static int drawableV = 2131231862;
    public static int drawableV0 = 2131231917;

    public static int drawableW = 2131231863;
    public static int drawableW0 = 2131231918;

    public static int drawableX = 2131231864;
    public static int drawableX0 = 2131231919;

    public static int drawableY = 2131231865;
    public static int drawableY0 = 2131231920;

    public static int drawableZ = 2131231866;
    public static int drawableZ0 = 2131231921;


    /**
     * Lower-case names a through z each have a base, a 0 and a 1 field. drawableLowerA is
     * 2131231126, far below drawableLowerB at 2131231401, and the base values after it keep small
     * gaps, e.g. D at 2131231403 then E at 2131231405 then F at 2131231408.
     */
    public static int drawableLowerA = 2131231126;
    /**
     * The lower-case 0 values start at 2131231867, one past drawableZ, and end at 2131231895, one
     * before drawableA0. Within that run, H jumps to 2131231876 after G at 2131231873, and K jumps
     * to 2131231880 after J at 2131231878.
     */
    public static int drawableLowerA0 = 2131231867;
    /**
     * The lower-case 1 values run from 2131231922 to 2131231926 for a through d, with c at
     * 2131231925 after b at 2131231923. They then jump to 2131232044 for e and end with z at
     * 2131232070, one below drawableA1.
     */
    public static int drawableLowerA1 = 2131231922;

    public static int drawableLowerB = 2131231401;
    public static int drawableLowerB0 = 2131231868;
    public static int drawableLowerB1 = 2131231923;

    public static int drawableLowerC = 2131231402;
    public static int drawableLowerC0 = 2131231869;
    public static int drawableLowerC1 = 2131231925;

    public static int drawableLowerD = 2131231403;
    public static int drawableLowerD0 = 2131231870;
    public static int drawableLowerD1 = 2131231926;

    public static int drawableLowerE = 2131231405;
    public static int drawableLowerE0 = 2131231871;
    public static int drawableLowerE1 = 2131232044;

    public static int drawableLowerF = 2131231408;
    public static int drawableLowerF0 = 2131231872;

    public static int drawableLowerF1 = 2131232045;

    public static int drawableLowerG = 2131231410;
    public static int drawableLowerG0 = 2131231873;
    public static int drawableLowerG1 = 2131232046;

    public static int drawableLowerH = 2131231411;
    public static int drawableLowerH0 = 2131231876;
    public static int drawableLowerH1 = 2131232047;

    public static int drawableLowerI = 2131231412;
    public static int drawableLowerI0 = 2131231877;
    public static int drawableLowerI1 = 2131232048;

    public static int drawableLowerJ = 2131231413;
    public static int drawableLowerJ0 = 2131231878;
    /**
     * Here j1 is 2131232051 after i1 at 2131232048, and m1 is 2131232057 after l1 at 2131232053.
     * From m1 through z1, each step is one.
     */
    public static int drawableLowerJ1 = 2131232051;

    public static int drawableLowerK = 2131231414;
    public static int drawableLowerK0 = 2131231880;

    public static int drawableLowerK1 = 2131232052;

    public static int drawableLowerL = 2131231415;
    public static int drawableLowerL0 = 2131231881;

    public static int drawableLowerL1 = 2131232053;

    public static int drawableLowerM = 2131231416;
    public static int drawableLowerM0 = 2131231882;

    public static int drawableLowerM1 = 2131232057;

    public static int drawableLowerN = 2131231417;
    public static int drawableLowerN0 = 2131231883;

    public static int drawableLowerN1 = 2131232058;

    public static int drawableLowerO = 2131231418;
    public static int drawableLowerO0 = 2131231884;

    public static int drawableLowerO1 = 2131232059;

    public static int drawableLowerP = 2131231419;
    public static int drawableLowerP0 = 2131231885;

    public static int drawableLowerP1 = 2131232060;

    public static int drawableLowerQ = 2131231420;
    public static int drawableLowerQ0 = 2131231886;

    public static int drawableLowerQ1 = 2131232061;

    public static int drawableLowerR = 2131231421;
    public static int drawableLowerR0 = 2131231887;

    public static int drawableLowerR1 = 2131232062;

    public static int drawableLowerS = 2131231422;
    public static int drawableLowerS0 = 2131231888;

    public static int drawableLowerS1 = 2131232063;

    public static int drawableLowerT = 2131231423;
    public static int drawableLowerT0 = 2131231889;

    public static int drawableLowerT1 = 2131232064;

    public static int drawableLowerU = 2131231424;
    public static int drawableLowerU0 = 2131231890;

    public static int drawableLowerU1 = 2131232065;

    /**
     * drawableLowerV at 2131231426 skips 2131231425 after drawableLowerU at 2131231424. The rest,
     * up to z at 2131231430, are one apart.
     */
    public static int drawableLowerV = 2131231426;
    public static int drawableLowerV0 = 2131231891;

    public static int drawableLowerV1 = 2131232066;

    public static int drawableLowerW = 2131231427;
    public static int drawableLowerW0 = 2131231892;

    public static int drawableLowerW1 = 2131232067;

    public static int drawableLowerX = 2131231428;
    public static int drawableLowerX0 = 2131231893;

    public static int drawableLowerX1 = 2131232068;

    public static int drawableLowerY = 2131231429;
    public static int drawableLowerY0 = 2131231894;

    public static int drawableLowerY1 = 2131232069;

    public static int drawableLowerZ = 2131231430;
    public static int drawableLowerZ0 = 2131231895;

    public static int drawableLowerZ1 = 2131232070;

    /**
     * Brand logo variants named by brand code and use, each on its own placeholder drawable.
     */
    public static int acColorful = R.drawable.brand_ac_colorful;
    /**
     * These 130 fields cover 51 codes. Each is read from R.drawable when DrawableIds is first
     * initialized, so it holds what its R.drawable field held at that moment. Names run in ASCII
     * order, which puts ciSymbol before ciasLogo because upper-case letters sort first. Each name
     * is its drawable's name without the brand_ prefix, in camel case, e.g. brand_ac_floor_map
     * becomes acFloorMap.
     */
    public static int acFloorMap = R.drawable.brand_ac_floor_map;
    /**
     * ac has exactly the Colorful, FloorMap, Logo and Symbol variants, as do ci, cl, clpt, cx, el,
     * ev, ms, pd, pk, qi, ra, rb, rc, rd, rr, rv, rw, sb and sl.
     */
    public static int acLogo = R.drawable.brand_ac_logo;
    public static int acSymbol = R.drawable.brand_ac_symbol;
    /**
     * bl has only AltLogo and Logo, as do dr, nw, rf, sc, sn and zo; none of these codes has a
     * Colorful, FloorMap or Symbol field.
     */
    public static int blAltLogo = R.drawable.brand_bl_alt_logo;
    public static int blLogo = R.drawable.brand_bl_logo;
    public static int brColorful = R.drawable.brand_br_colorful;
    public static int brFloorMap = R.drawable.brand_br_floor_map;
    /**
     * br is the only code with an Inverse variant, which gives it five fields where the other full
     * codes have four.
     */
    public static int brInverse = R.drawable.brand_br_inverse;
    public static int brLogo = R.drawable.brand_br_logo;
    public static int brSymbol = R.drawable.brand_br_symbol;
    public static int ciColorful = R.drawable.brand_ci_colorful;
    public static int ciFloorMap = R.drawable.brand_ci_floor_map;
    public static int ciLogo = R.drawable.brand_ci_logo;
    public static int ciSymbol = R.drawable.brand_ci_symbol;
    /**
     * Each four-letter code starts with a two-letter code that has its own fields, as cias, ciho,
     * cihs and cire do with ci. All of them have only a Logo field, except clpt, which carries the
     * same four variants as ci.
     */
    public static int ciasLogo = R.drawable.brand_cias_logo;
    public static int cihoLogo = R.drawable.brand_ciho_logo;
    public static int cihsLogo = R.drawable.brand_cihs_logo;
    public static int cireLogo = R.drawable.brand_cire_logo;
    public static int clColorful = R.drawable.brand_cl_colorful;
    public static int clFloorMap = R.drawable.brand_cl_floor_map;
    public static int clLogo = R.drawable.brand_cl_logo;
    public static int clSymbol = R.drawable.brand_cl_symbol;
    public static int clasLogo = R.drawable.brand_clas_logo;
    public static int clbbLogo = R.drawable.brand_clbb_logo;
    public static int clccLogo = R.drawable.brand_clcc_logo;
    public static int clhoLogo = R.drawable.brand_clho_logo;
    public static int clptColorful = R.drawable.brand_clpt_colorful;
    public static int clptFloorMap = R.drawable.brand_clpt_floor_map;
    public static int clptLogo = R.drawable.brand_clpt_logo;
    public static int clptSymbol = R.drawable.brand_clpt_symbol;
    /**
     * cs has only Logo and Symbol, with no Colorful or FloorMap field.
     */
    public static int csLogo = R.drawable.brand_cs_logo;
    public static int csSymbol = R.drawable.brand_cs_symbol;
    public static int cxColorful = R.drawable.brand_cx_colorful;
    public static int cxFloorMap = R.drawable.brand_cx_floor_map;
    public static int cxLogo = R.drawable.brand_cx_logo;
    public static int cxSymbol = R.drawable.brand_cx_symbol;
    /**
     * The default code has Colorful, FloorMap and Logo but no Symbol field; sh has the same three.
     */
    public static int defaultColorful = R.drawable.brand_default_colorful;
    public static int defaultFloorMap = R.drawable.brand_default_floor_map;
    public static int defaultLogo = R.drawable.brand_default_logo;
    public static int drAltLogo = R.drawable.brand_dr_alt_logo;
    public static int drLogo = R.drawable.brand_dr_logo;
    public static int elColorful = R.drawable.brand_el_colorful;
    public static int elFloorMap = R.drawable.brand_el_floor_map;
    public static int elLogo = R.drawable.brand_el_logo;
    public static int elSymbol = R.drawable.brand_el_symbol;
    public static int elasLogo = R.drawable.brand_elas_logo;
    public static int evColorful = R.drawable.brand_ev_colorful;
    public static int evFloorMap = R.drawable.brand_ev_floor_map;
    public static int evLogo = R.drawable.brand_ev_logo;
    public static int evSymbol = R.drawable.brand_ev_symbol;
    public static int msColorful = R.drawable.brand_ms_colorful;
    public static int msFloorMap = R.drawable.brand_ms_floor_map;
    public static int msLogo = R.drawable.brand_ms_logo;
    public static int msSymbol = R.drawable.brand_ms_symbol;
    public static int nwAltLogo = R.drawable.brand_nw_alt_logo;
    public static int nwLogo = R.drawable.brand_nw_logo;
    public static int pdColorful = R.drawable.brand_pd_colorful;
    public static int pdFloorMap = R.drawable.brand_pd_floor_map;
    public static int pdLogo = R.drawable.brand_pd_logo;
    public static int pdSymbol = R.drawable.brand_pd_symbol;
    public static int pkColorful = R.drawable.brand_pk_colorful;
    public static int pkFloorMap = R.drawable.brand_pk_floor_map;
    public static int pkLogo = R.drawable.brand_pk_logo;
    public static int pkSymbol = R.drawable.brand_pk_symbol;
    public static int qiColorful = R.drawable.brand_qi_colorful;
    public static int qiFloorMap = R.drawable.brand_qi_floor_map;
    public static int qiLogo = R.drawable.brand_qi_logo;
    public static int qiSymbol = R.drawable.brand_qi_symbol;
    public static int qiasLogo = R.drawable.brand_qias_logo;
    public static int qihoLogo = R.drawable.brand_qiho_logo;
    public static int qihsLogo = R.drawable.brand_qihs_logo;
    public static int qiinLogo = R.drawable.brand_qiin_logo;
    public static int qireLogo = R.drawable.brand_qire_logo;
    public static int qisuLogo = R.drawable.brand_qisu_logo;
    public static int raColorful = R.drawable.brand_ra_colorful;
    public static int raFloorMap = R.drawable.brand_ra_floor_map;
    public static int raLogo = R.drawable.brand_ra_logo;
    public static int raSymbol = R.drawable.brand_ra_symbol;
    public static int rbColorful = R.drawable.brand_rb_colorful;
    public static int rbFloorMap = R.drawable.brand_rb_floor_map;
    public static int rbLogo = R.drawable.brand_rb_logo;
    public static int rbSymbol = R.drawable.brand_rb_symbol;
    public static int rcColorful = R.drawable.brand_rc_colorful;
    public static int rcFloorMap = R.drawable.brand_rc_floor_map;
    public static int rcLogo = R.drawable.brand_rc_logo;
    public static int rcSymbol = R.drawable.brand_rc_symbol;
    public static int rdColorful = R.drawable.brand_rd_colorful;
    public static int rdFloorMap = R.drawable.brand_rd_floor_map;
    public static int rdLogo = R.drawable.brand_rd_logo;
    public static int rdSymbol = R.drawable.brand_rd_symbol;
    public static int rfAltLogo = R.drawable.brand_rf_alt_logo;
    public static int rfLogo = R.drawable.brand_rf_logo;
    public static int rrColorful = R.drawable.brand_rr_colorful;
    public static int rrFloorMap = R.drawable.brand_rr_floor_map;
    public static int rrLogo = R.drawable.brand_rr_logo;
    public static int rrSymbol = R.drawable.brand_rr_symbol;
    public static int rvColorful = R.drawable.brand_rv_colorful;
    public static int rvFloorMap = R.drawable.brand_rv_floor_map;
    public static int rvLogo = R.drawable.brand_rv_logo;
    public static int rvSymbol = R.drawable.brand_rv_symbol;
    public static int rwColorful = R.drawable.brand_rw_colorful;
    public static int rwFloorMap = R.drawable.brand_rw_floor_map;
    public static int rwLogo = R.drawable.brand_rw_logo;
    public static int rwSymbol = R.drawable.brand_rw_symbol;
    public static int rwasLogo = R.drawable.brand_rwas_logo;
    public static int sbColorful = R.drawable.brand_sb_colorful;
    public static int sbFloorMap = R.drawable.brand_sb_floor_map;
    public static int sbLogo = R.drawable.brand_sb_logo;
    public static int sbSymbol = R.drawable.brand_sb_symbol;
    public static int scAltLogo = R.drawable.brand_sc_alt_logo;
    public static int scLogo = R.drawable.brand_sc_logo;
    public static int shColorful = R.drawable.brand_sh_colorful;
    public static int shFloorMap = R.drawable.brand_sh_floor_map;
    public static int shLogo = R.drawable.brand_sh_logo;
    public static int slColorful = R.drawable.brand_sl_colorful;
    public static int slFloorMap = R.drawable.brand_sl_floor_map;
    public static int slLogo = R.drawable.brand_sl_logo;
    public static int slSymbol = R.drawable.brand_sl_symbol;
    public static int slasLogo = R.drawable.brand_slas_logo;
    public static int slinLogo = R.drawable.brand_slin_logo;
    public static int snAltLogo = R.drawable.brand_sn_alt_logo;
    public static int snLogo = R.drawable.brand_sn_logo;
    /**
     * ss has only Colorful and Logo.
     */
    public static int ssColorful = R.drawable.brand_ss_colorful;
    public static int ssLogo = R.drawable.brand_ss_logo;
    /**
     * ws has FloorMap, Logo and Symbol but no Colorful field.
     */
    public static int wsFloorMap = R.drawable.brand_ws_floor_map;
    public static int wsLogo = R.drawable.brand_ws_logo;
    public static int wsSymbol = R.drawable.brand_ws_symbol;
    public static int zoAltLogo = R.drawable.brand_zo_alt_logo;
    public static int zoLogo = R.drawable.brand_zo_logo;

}
