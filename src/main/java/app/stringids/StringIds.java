/*
 * Holds twenty-five public, non-final static int fields, stringIdA to stringIdY, whose values rise
 * by exactly one per letter.
 */
package app.stringids;

public final class StringIds {
  /**
   * Because the values are consecutive, each field equals stringIdA plus its letter's offset, so
   * stringIdK, the eleventh letter, is 2131952109 + 10 = 2131952119.
   */
  public static int stringIdA = 2131952109;

  public static int stringIdB = 2131952110;

  public static int stringIdC = 2131952111;

  public static int stringIdD = 2131952112;

  public static int stringIdE = 2131952113;

  public static int stringIdF = 2131952114;

  public static int stringIdG = 2131952115;

  public static int stringIdH = 2131952116;

  public static int stringIdI = 2131952117;

  public static int stringIdJ = 2131952118;

  public static int stringIdK = 2131952119;

  public static int stringIdL = 2131952120;

  public static int stringIdM = 2131952121;

  public static int stringIdN = 2131952122;

  public static int stringIdO = 2131952123;

  public static int stringIdP = 2131952124;

  public static int stringIdQ = 2131952125;

  public static int stringIdR = 2131952126;

  public static int stringIdS = 2131952127;

  public static int stringIdT = 2131952128;

  public static int stringIdU = 2131952129;

  public static int stringIdV = 2131952130;

  public static int stringIdW = 2131952131;

  public static int stringIdX = 2131952132;

  public static int stringIdY = 2131952133;
}
