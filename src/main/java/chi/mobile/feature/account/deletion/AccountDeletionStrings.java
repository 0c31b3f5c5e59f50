/*
 * Holds twenty-two mutable static int resource ids, text1 to text22, as one unbroken run: each
 * textN equals 2131952214 plus N, so text1 is 2131952215 and text22 is 2131952236. The fields are
 * not final, so they are not compile-time constants and every use reads the current value at run
 * time.
 */
package chi.mobile.feature.account.deletion;

/**
 * Resource ids.
 */
public final class AccountDeletionStrings {
  public static int text1 = 2131952215;

  public static int text2 = 2131952216;

  public static int text3 = 2131952217;

  public static int text4 = 2131952218;

  public static int text5 = 2131952219;

  public static int text6 = 2131952220;

  public static int text7 = 2131952221;

  public static int text8 = 2131952222;

  public static int text9 = 2131952223;

  public static int text10 = 2131952224;

  public static int text11 = 2131952225;

  public static int text12 = 2131952226;

  public static int text13 = 2131952227;

  public static int text14 = 2131952228;

  public static int text15 = 2131952229;

  public static int text16 = 2131952230;

  public static int text17 = 2131952231;

  public static int text18 = 2131952232;

  public static int text19 = 2131952233;

  public static int text20 = 2131952234;

  public static int text21 = 2131952235;

  public static int text22 = 2131952236;
}
