/*
 * Holds public, non-final static int values in a grid of letter names, a to z and then AUpper to
 * ZUpper, each with a plain field and fields suffixed 0, 1 and 2, while a through JUpper also have
 * a 3 field, for 244 fields in all. Each suffix forms its own rising series, and the plain, 0, 1
 * and 2 series end just below where the next series starts. Because no field is final, the
 * compiler does not inline any of them, and each read fetches the current value.
 */
package chi.mobile.design;

public final class IconIds {
  /**
   * Only iconIdA to iconIdD form a run here, 2131231021 to 2131231024, and iconIdE jumps to
   * 2131231090, so the plain series cannot be indexed from iconIdA.
   */
  public static int iconIdA = 2131231021;

  /**
   * The 0 series begins at 2131231608, one above iconIdZUpper, and ends at iconIdZUpper0 =
   * 2131231664, skipping one value before each of iconIdH0, iconIdU0 and iconIdFUpper0 and two
   * values before iconIdKUpper0.
   */
  public static int iconIdA0 = 2131231608;

  /**
   * The 1 series is the only unbroken one: it starts at 2131231665, one above iconIdZUpper0, and
   * each of its 52 fields adds one, so iconIdZUpper1 is 2131231665 + 51 = 2131231716.
   */
  public static int iconIdA1 = 2131231665;

  /**
   * The 2 series starts at 2131231718, skipping 2131231717, and skips single values before
   * iconIdD2, iconIdH2, iconIdW2 and iconIdRUpper2, so it ends at 2131231718 + 51 + 4 = 2131231773
   * for iconIdZUpper2.
   */
  public static int iconIdA2 = 2131231718;

  /**
   * The 3 series starts at 2131231774, directly after iconIdZUpper2, and breaks before iconIdB3 by
   * one value, before iconIdR3 by two, and with larger jumps at iconIdX3, iconIdDUpper3 and
   * iconIdGUpper3.
   */
  public static int iconIdA3 = 2131231774;

  public static int iconIdB = 2131231022;

  public static int iconIdB0 = 2131231609;

  public static int iconIdB1 = 2131231666;

  public static int iconIdB2 = 2131231719;

  public static int iconIdB3 = 2131231776;

  public static int iconIdC = 2131231023;

  public static int iconIdC0 = 2131231610;

  public static int iconIdC1 = 2131231667;

  public static int iconIdC2 = 2131231720;

  public static int iconIdC3 = 2131231777;

  public static int iconIdD = 2131231024;

  public static int iconIdD0 = 2131231611;

  public static int iconIdD1 = 2131231668;

  public static int iconIdD2 = 2131231722;

  public static int iconIdD3 = 2131231778;

  /**
   * iconIdE to iconIdM step by one, from 2131231090 to 2131231098.
   */
  public static int iconIdE = 2131231090;

  public static int iconIdE0 = 2131231612;

  public static int iconIdE1 = 2131231669;

  public static int iconIdE2 = 2131231723;

  public static int iconIdE3 = 2131231779;

  public static int iconIdF = 2131231091;

  public static int iconIdF0 = 2131231613;

  public static int iconIdF1 = 2131231670;

  public static int iconIdF2 = 2131231724;

  public static int iconIdF3 = 2131231780;

  public static int iconIdG = 2131231092;

  public static int iconIdG0 = 2131231614;

  public static int iconIdG1 = 2131231671;

  public static int iconIdG2 = 2131231725;

  public static int iconIdG3 = 2131231781;

  public static int iconIdH = 2131231093;

  public static int iconIdH0 = 2131231616;

  public static int iconIdH1 = 2131231672;

  public static int iconIdH2 = 2131231727;

  public static int iconIdH3 = 2131231782;

  public static int iconIdI = 2131231094;

  public static int iconIdI0 = 2131231617;

  public static int iconIdI1 = 2131231673;

  public static int iconIdI2 = 2131231728;

  public static int iconIdI3 = 2131231783;

  public static int iconIdJ = 2131231095;

  public static int iconIdJ0 = 2131231618;

  public static int iconIdJ1 = 2131231674;

  public static int iconIdJ2 = 2131231729;

  public static int iconIdJ3 = 2131231784;

  public static int iconIdK = 2131231096;

  public static int iconIdK0 = 2131231619;

  public static int iconIdK1 = 2131231675;

  public static int iconIdK2 = 2131231730;

  public static int iconIdK3 = 2131231785;

  public static int iconIdL = 2131231097;

  public static int iconIdL0 = 2131231620;

  public static int iconIdL1 = 2131231676;

  public static int iconIdL2 = 2131231731;

  public static int iconIdL3 = 2131231786;

  public static int iconIdM = 2131231098;

  public static int iconIdM0 = 2131231621;

  public static int iconIdM1 = 2131231677;

  public static int iconIdM2 = 2131231732;

  public static int iconIdM3 = 2131231787;

  /**
   * iconIdN to iconIdR, 2131231294 to 2131231298, follow directly after DrawableIds.drawableIdB at
   * 2131231293.
   */
  public static int iconIdN = 2131231294;

  public static int iconIdN0 = 2131231622;

  public static int iconIdN1 = 2131231678;

  public static int iconIdN2 = 2131231733;

  public static int iconIdN3 = 2131231788;

  public static int iconIdO = 2131231295;

  public static int iconIdO0 = 2131231623;

  public static int iconIdO1 = 2131231679;

  public static int iconIdO2 = 2131231734;

  public static int iconIdO3 = 2131231789;

  public static int iconIdP = 2131231296;

  public static int iconIdP0 = 2131231624;

  public static int iconIdP1 = 2131231680;

  public static int iconIdP2 = 2131231735;

  public static int iconIdP3 = 2131231790;

  public static int iconIdQ = 2131231297;

  public static int iconIdQ0 = 2131231625;

  public static int iconIdQ1 = 2131231681;

  public static int iconIdQ2 = 2131231736;

  public static int iconIdQ3 = 2131231791;

  public static int iconIdR = 2131231298;

  public static int iconIdR0 = 2131231626;

  public static int iconIdR1 = 2131231682;

  public static int iconIdR2 = 2131231737;

  public static int iconIdR3 = 2131231794;

  /**
   * From iconIdS at 2131231568 to iconIdZUpper at 2131231607, the plain series steps mostly by
   * one, with skips before iconIdT, iconIdY (two values), iconIdIUpper, iconIdJUpper and
   * iconIdKUpper.
   */
  public static int iconIdS = 2131231568;

  public static int iconIdS0 = 2131231627;

  public static int iconIdS1 = 2131231683;

  public static int iconIdS2 = 2131231738;

  public static int iconIdS3 = 2131231795;

  public static int iconIdT = 2131231570;

  public static int iconIdT0 = 2131231628;

  public static int iconIdT1 = 2131231684;

  public static int iconIdT2 = 2131231739;

  public static int iconIdT3 = 2131231796;

  public static int iconIdU = 2131231571;

  public static int iconIdU0 = 2131231630;

  public static int iconIdU1 = 2131231685;

  public static int iconIdU2 = 2131231740;

  public static int iconIdU3 = 2131231797;

  public static int iconIdV = 2131231572;

  public static int iconIdV0 = 2131231631;

  public static int iconIdV1 = 2131231686;

  public static int iconIdV2 = 2131231741;

  public static int iconIdV3 = 2131231798;

  public static int iconIdW = 2131231573;

  public static int iconIdW0 = 2131231632;

  public static int iconIdW1 = 2131231687;

  public static int iconIdW2 = 2131231743;

  public static int iconIdW3 = 2131231799;

  public static int iconIdX = 2131231574;

  public static int iconIdX0 = 2131231633;

  public static int iconIdX1 = 2131231688;

  public static int iconIdX2 = 2131231744;

  /**
   * The 3 series jumps from iconIdW3 at 2131231799 to 2131231827 here, then steps by one through
   * iconIdCUpper3 at 2131231832.
   */
  public static int iconIdX3 = 2131231827;

  public static int iconIdY = 2131231577;

  public static int iconIdY0 = 2131231634;

  public static int iconIdY1 = 2131231689;

  public static int iconIdY2 = 2131231745;

  public static int iconIdY3 = 2131231828;

  public static int iconIdZ = 2131231578;

  public static int iconIdZ0 = 2131231635;

  public static int iconIdZ1 = 2131231690;

  public static int iconIdZ2 = 2131231746;

  public static int iconIdZ3 = 2131231829;

  public static int iconIdAUpper = 2131231579;

  public static int iconIdAUpper0 = 2131231636;

  public static int iconIdAUpper1 = 2131231691;

  public static int iconIdAUpper2 = 2131231747;

  public static int iconIdAUpper3 = 2131231830;

  public static int iconIdBUpper = 2131231580;

  public static int iconIdBUpper0 = 2131231637;

  public static int iconIdBUpper1 = 2131231692;

  public static int iconIdBUpper2 = 2131231748;

  public static int iconIdBUpper3 = 2131231831;

  public static int iconIdCUpper = 2131231581;

  public static int iconIdCUpper0 = 2131231638;

  public static int iconIdCUpper1 = 2131231693;

  public static int iconIdCUpper2 = 2131231749;

  public static int iconIdCUpper3 = 2131231832;

  public static int iconIdDUpper = 2131231582;

  public static int iconIdDUpper0 = 2131231639;

  public static int iconIdDUpper1 = 2131231694;

  public static int iconIdDUpper2 = 2131231750;

  /**
   * iconIdDUpper3 to iconIdFUpper3 are 2131232163 to 2131232165, and iconIdGUpper3 to
   * iconIdJUpper3 are 2131232182 to 2131232185.
   */
  public static int iconIdDUpper3 = 2131232163;

  public static int iconIdEUpper = 2131231583;

  public static int iconIdEUpper0 = 2131231640;

  public static int iconIdEUpper1 = 2131231695;

  public static int iconIdEUpper2 = 2131231751;

  public static int iconIdEUpper3 = 2131232164;

  public static int iconIdFUpper = 2131231584;

  public static int iconIdFUpper0 = 2131231642;

  public static int iconIdFUpper1 = 2131231696;

  public static int iconIdFUpper2 = 2131231752;

  public static int iconIdFUpper3 = 2131232165;

  public static int iconIdGUpper = 2131231585;

  public static int iconIdGUpper0 = 2131231643;

  public static int iconIdGUpper1 = 2131231697;

  public static int iconIdGUpper2 = 2131231753;

  public static int iconIdGUpper3 = 2131232182;

  public static int iconIdHUpper = 2131231586;

  public static int iconIdHUpper0 = 2131231644;

  public static int iconIdHUpper1 = 2131231698;

  public static int iconIdHUpper2 = 2131231754;

  public static int iconIdHUpper3 = 2131232183;

  public static int iconIdIUpper = 2131231588;

  public static int iconIdIUpper0 = 2131231645;

  public static int iconIdIUpper1 = 2131231699;

  public static int iconIdIUpper2 = 2131231755;

  public static int iconIdIUpper3 = 2131232184;

  public static int iconIdJUpper = 2131231590;

  public static int iconIdJUpper0 = 2131231646;

  public static int iconIdJUpper1 = 2131231700;

  public static int iconIdJUpper2 = 2131231756;

  public static int iconIdJUpper3 = 2131232185;

  /**
   * From iconIdKUpper onward no 3 field is declared, so these sixteen names have only plain, 0, 1
   * and 2 fields, and the 3 fields cover just the 36 names from a through JUpper.
   */
  public static int iconIdKUpper = 2131231592;

  public static int iconIdKUpper0 = 2131231649;

  public static int iconIdKUpper1 = 2131231701;

  public static int iconIdKUpper2 = 2131231757;

  public static int iconIdLUpper = 2131231593;

  public static int iconIdLUpper0 = 2131231650;

  public static int iconIdLUpper1 = 2131231702;

  public static int iconIdLUpper2 = 2131231758;

  public static int iconIdMUpper = 2131231594;

  public static int iconIdMUpper0 = 2131231651;

  public static int iconIdMUpper1 = 2131231703;

  public static int iconIdMUpper2 = 2131231759;

  public static int iconIdNUpper = 2131231595;

  public static int iconIdNUpper0 = 2131231652;

  public static int iconIdNUpper1 = 2131231704;

  public static int iconIdNUpper2 = 2131231760;

  public static int iconIdOUpper = 2131231596;

  public static int iconIdOUpper0 = 2131231653;

  public static int iconIdOUpper1 = 2131231705;

  public static int iconIdOUpper2 = 2131231761;

  public static int iconIdPUpper = 2131231597;

  public static int iconIdPUpper0 = 2131231654;

  public static int iconIdPUpper1 = 2131231706;

  public static int iconIdPUpper2 = 2131231762;

  public static int iconIdQUpper = 2131231598;

  public static int iconIdQUpper0 = 2131231655;

  public static int iconIdQUpper1 = 2131231707;

  public static int iconIdQUpper2 = 2131231763;

  public static int iconIdRUpper = 2131231599;

  public static int iconIdRUpper0 = 2131231656;

  public static int iconIdRUpper1 = 2131231708;

  public static int iconIdRUpper2 = 2131231765;

  public static int iconIdSUpper = 2131231600;

  public static int iconIdSUpper0 = 2131231657;

  public static int iconIdSUpper1 = 2131231709;

  public static int iconIdSUpper2 = 2131231766;

  public static int iconIdTUpper = 2131231601;

  public static int iconIdTUpper0 = 2131231658;

  public static int iconIdTUpper1 = 2131231710;

  public static int iconIdTUpper2 = 2131231767;

  public static int iconIdUUpper = 2131231602;

  public static int iconIdUUpper0 = 2131231659;

  public static int iconIdUUpper1 = 2131231711;

  public static int iconIdUUpper2 = 2131231768;

  public static int iconIdVUpper = 2131231603;

  public static int iconIdVUpper0 = 2131231660;

  public static int iconIdVUpper1 = 2131231712;

  public static int iconIdVUpper2 = 2131231769;

  public static int iconIdWUpper = 2131231604;

  public static int iconIdWUpper0 = 2131231661;

  public static int iconIdWUpper1 = 2131231713;

  public static int iconIdWUpper2 = 2131231770;

  public static int iconIdXUpper = 2131231605;

  public static int iconIdXUpper0 = 2131231662;

  public static int iconIdXUpper1 = 2131231714;

  public static int iconIdXUpper2 = 2131231771;

  public static int iconIdYUpper = 2131231606;

  public static int iconIdYUpper0 = 2131231663;

  public static int iconIdYUpper1 = 2131231715;

  public static int iconIdYUpper2 = 2131231772;

  public static int iconIdZUpper = 2131231607;

  public static int iconIdZUpper0 = 2131231664;

  public static int iconIdZUpper1 = 2131231716;

  public static int iconIdZUpper2 = 2131231773;
}
