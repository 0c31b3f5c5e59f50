/*
 * Holds public static int values named by letter, a to z and then AUpper to ZUpper, where each
 * name has a plain field and, up to SUpper, a partner with a trailing 0. The plain fields and the
 * 0 fields each rise in their own runs of values rather than in one interleaved sequence. None of
 * the fields is final, so none is a compile-time constant: each read loads the current value, and
 * any code that can see the class could assign a new one.
 */
package app.resourceids;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no state of its own.
 */
public final class TextIds {
  /**
   * textIdA to textIdF step by one, from 2131953687 to 2131953692.
   */
  public static int textIdA = 2131953687;

  /**
   * The 0 fields start at 2131954484 and step by one per letter, so textIdE0 is 2131954484 + 4 =
   * 2131954488.
   */
  public static int textIdA0 = 2131954484;

  public static int textIdB = 2131953688;

  public static int textIdB0 = 2131954485;

  public static int textIdC = 2131953689;

  public static int textIdC0 = 2131954486;

  public static int textIdD = 2131953690;

  public static int textIdD0 = 2131954487;

  public static int textIdE = 2131953691;

  public static int textIdE0 = 2131954488;

  public static int textIdF = 2131953692;

  public static int textIdF0 = 2131954489;

  /**
   * textIdG starts a second plain run at 2131954435, far from textIdF at 2131953692, so no single
   * offset maps a letter to its value.
   */
  public static int textIdG = 2131954435;

  public static int textIdG0 = 2131954490;

  public static int textIdH = 2131954436;

  public static int textIdH0 = 2131954491;

  public static int textIdI = 2131954437;

  public static int textIdI0 = 2131954492;

  public static int textIdJ = 2131954438;

  public static int textIdJ0 = 2131954493;

  public static int textIdK = 2131954439;

  public static int textIdK0 = 2131954494;

  public static int textIdL = 2131954440;

  public static int textIdL0 = 2131954495;

  public static int textIdM = 2131954441;

  public static int textIdM0 = 2131954496;

  public static int textIdN = 2131954442;

  public static int textIdN0 = 2131954497;

  public static int textIdO = 2131954443;

  public static int textIdO0 = 2131954498;

  public static int textIdP = 2131954444;

  public static int textIdP0 = 2131954499;

  public static int textIdQ = 2131954445;

  public static int textIdQ0 = 2131954500;

  public static int textIdR = 2131954446;

  public static int textIdR0 = 2131954501;

  /**
   * The plain run skips a value here: textIdR is 2131954446 and textIdS is 2131954448.
   */
  public static int textIdS = 2131954448;

  public static int textIdS0 = 2131954502;

  public static int textIdT = 2131954449;

  public static int textIdT0 = 2131954503;

  public static int textIdU = 2131954450;

  public static int textIdU0 = 2131954504;

  public static int textIdV = 2131954451;

  public static int textIdV0 = 2131954505;

  public static int textIdW = 2131954452;

  public static int textIdW0 = 2131954506;

  public static int textIdX = 2131954453;

  public static int textIdX0 = 2131954507;

  public static int textIdY = 2131954454;

  public static int textIdY0 = 2131954508;

  public static int textIdZ = 2131954455;

  public static int textIdZ0 = 2131954509;

  public static int textIdAUpper = 2131954456;

  public static int textIdAUpper0 = 2131954510;

  public static int textIdBUpper = 2131954457;

  public static int textIdBUpper0 = 2131954511;

  public static int textIdCUpper = 2131954458;

  public static int textIdCUpper0 = 2131954512;

  public static int textIdDUpper = 2131954459;

  public static int textIdDUpper0 = 2131954513;

  public static int textIdEUpper = 2131954460;

  public static int textIdEUpper0 = 2131954514;

  public static int textIdFUpper = 2131954461;

  /**
   * The 0 run breaks here: textIdEUpper0 is 2131954514, and textIdFUpper0 restarts at 2131955018,
   * then steps by one through textIdSUpper0 at 2131955031.
   */
  public static int textIdFUpper0 = 2131955018;

  /**
   * A further gap in the plain run: textIdFUpper is 2131954461 and textIdGUpper is 2131954464.
   */
  public static int textIdGUpper = 2131954464;

  public static int textIdGUpper0 = 2131955019;

  public static int textIdHUpper = 2131954465;

  public static int textIdHUpper0 = 2131955020;

  public static int textIdIUpper = 2131954466;

  public static int textIdIUpper0 = 2131955021;

  public static int textIdJUpper = 2131954467;

  public static int textIdJUpper0 = 2131955022;

  public static int textIdKUpper = 2131954468;

  public static int textIdKUpper0 = 2131955023;

  public static int textIdLUpper = 2131954469;

  public static int textIdLUpper0 = 2131955024;

  public static int textIdMUpper = 2131954470;

  public static int textIdMUpper0 = 2131955025;

  public static int textIdNUpper = 2131954471;

  public static int textIdNUpper0 = 2131955026;

  public static int textIdOUpper = 2131954472;

  public static int textIdOUpper0 = 2131955027;

  public static int textIdPUpper = 2131954473;

  public static int textIdPUpper0 = 2131955028;

  public static int textIdQUpper = 2131954474;

  public static int textIdQUpper0 = 2131955029;

  public static int textIdRUpper = 2131954475;

  public static int textIdRUpper0 = 2131955030;

  public static int textIdSUpper = 2131954476;

  public static int textIdSUpper0 = 2131955031;

  /**
   * textIdTUpper to textIdZUpper have no 0 partner, and these seven plain fields end at
   * 2131954483, one below textIdA0.
   */
  public static int textIdTUpper = 2131954477;

  public static int textIdUUpper = 2131954478;

  public static int textIdVUpper = 2131954479;

  public static int textIdWUpper = 2131954480;

  public static int textIdXUpper = 2131954481;

  public static int textIdYUpper = 2131954482;

  public static int textIdZUpper = 2131954483;
}
