/*
 * Holds thirty mutable static int string resource ids in one run; textN is 2131953036 plus N, so
 * text15 is 2131953051 and text30 is 2131953066.
 */
package chi.mobile.feature.profile.base;

/**
 * Resource ids.
 */
public final class ProfileBaseStrings {
  /**
   * Thirty consecutive ids, 2131953037 to 2131953066, directly after GalteroStrings.text6. The
   * fields are static but not final, so one write changes the id for every reader.
   */
  public static int text1 = 2131953037;

  /**
   * Because these fields are not constant expressions, they cannot serve as switch case labels or
   * annotation values, and code that needs an id must read the field at run time rather than rely
   * on an inlined number.
   */
  public static int text2 = 2131953038;

  public static int text3 = 2131953039;

  public static int text4 = 2131953040;

  public static int text5 = 2131953041;

  public static int text6 = 2131953042;

  public static int text7 = 2131953043;

  public static int text8 = 2131953044;

  public static int text9 = 2131953045;

  public static int text10 = 2131953046;

  public static int text11 = 2131953047;

  public static int text12 = 2131953048;

  public static int text13 = 2131953049;

  public static int text14 = 2131953050;

  public static int text15 = 2131953051;

  public static int text16 = 2131953052;

  public static int text17 = 2131953053;

  public static int text18 = 2131953054;

  public static int text19 = 2131953055;

  public static int text20 = 2131953056;

  public static int text21 = 2131953057;

  public static int text22 = 2131953058;

  public static int text23 = 2131953059;

  public static int text24 = 2131953060;

  public static int text25 = 2131953061;

  public static int text26 = 2131953062;

  public static int text27 = 2131953063;

  public static int text28 = 2131953064;

  public static int text29 = 2131953065;

  public static int text30 = 2131953066;
}
