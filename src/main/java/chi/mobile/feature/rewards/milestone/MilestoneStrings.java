/*
 * Holds forty-nine mutable static int resource ids in one run, textN being 2131953303 plus N, so
 * text1 is 2131953304 and text49 is 2131953352. The fields are declared out of numeric order,
 * text27 to text49 first and text1 to text26 after. Each initializer is an independent literal, so
 * that order changes no value.
 */
package chi.mobile.feature.rewards.milestone;

/**
 * Resource ids.
 */
public final class MilestoneStrings {
  /**
   * The upper half starts here: text27 = 2131953303 + 27 = 2131953330, one past text26, which is
   * declared at the end.
   */
  public static int text27 = 2131953330;

  public static int text28 = 2131953331;

  public static int text29 = 2131953332;

  public static int text30 = 2131953333;

  public static int text31 = 2131953334;

  public static int text32 = 2131953335;

  public static int text33 = 2131953336;

  public static int text34 = 2131953337;

  public static int text35 = 2131953338;

  public static int text36 = 2131953339;

  public static int text37 = 2131953340;

  public static int text38 = 2131953341;

  public static int text39 = 2131953342;

  public static int text40 = 2131953343;

  public static int text41 = 2131953344;

  public static int text42 = 2131953345;

  public static int text43 = 2131953346;

  public static int text44 = 2131953347;

  public static int text45 = 2131953348;

  public static int text46 = 2131953349;

  public static int text47 = 2131953350;

  public static int text48 = 2131953351;

  public static int text49 = 2131953352;

  /**
   * The lower half resumes here; text1 to text26 fill 2131953304 to 2131953329, directly below
   * text27, so adding a field means checking whether the plus-N rule still holds.
   */
  public static int text1 = 2131953304;

  public static int text2 = 2131953305;

  public static int text3 = 2131953306;

  public static int text4 = 2131953307;

  public static int text5 = 2131953308;

  public static int text6 = 2131953309;

  public static int text7 = 2131953310;

  public static int text8 = 2131953311;

  public static int text9 = 2131953312;

  public static int text10 = 2131953313;

  public static int text11 = 2131953314;

  public static int text12 = 2131953315;

  public static int text13 = 2131953316;

  public static int text14 = 2131953317;

  public static int text15 = 2131953318;

  public static int text16 = 2131953319;

  public static int text17 = 2131953320;

  public static int text18 = 2131953321;

  public static int text19 = 2131953322;

  public static int text20 = 2131953323;

  public static int text21 = 2131953324;

  public static int text22 = 2131953325;

  public static int text23 = 2131953326;

  public static int text24 = 2131953327;

  public static int text25 = 2131953328;

  public static int text26 = 2131953329;
}
