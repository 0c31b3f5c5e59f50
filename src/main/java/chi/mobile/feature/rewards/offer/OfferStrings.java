/*
 * Holds fifty-two mutable static int resource ids in one run, textN being 2131953353 plus N, from
 * text1 at 2131953354 to text52 at 2131953405. The declaration order is text27 to text52, then
 * text1 to text26. Since each field gets its own literal, that order affects no value. None of
 * these fields is final, so any write is seen by every later reader.
 */
package chi.mobile.feature.rewards.offer;

/**
 * Resource ids.
 */
public final class OfferStrings {
  /**
   * text27 = 2131953353 + 27 = 2131953380, directly after text26 at 2131953379, which is declared
   * below.
   */
  public static int text27 = 2131953380;

  public static int text28 = 2131953381;

  public static int text29 = 2131953382;

  public static int text30 = 2131953383;

  public static int text31 = 2131953384;

  public static int text32 = 2131953385;

  public static int text33 = 2131953386;

  public static int text34 = 2131953387;

  public static int text35 = 2131953388;

  public static int text36 = 2131953389;

  public static int text37 = 2131953390;

  public static int text38 = 2131953391;

  public static int text39 = 2131953392;

  public static int text40 = 2131953393;

  public static int text41 = 2131953394;

  public static int text42 = 2131953395;

  public static int text43 = 2131953396;

  public static int text44 = 2131953397;

  public static int text45 = 2131953398;

  public static int text46 = 2131953399;

  public static int text47 = 2131953400;

  public static int text48 = 2131953401;

  public static int text49 = 2131953402;

  /**
   * text50 to text52 extend the run past forty-nine entries, up to 2131953405.
   */
  public static int text50 = 2131953403;

  public static int text51 = 2131953404;

  public static int text52 = 2131953405;

  /**
   * The lower half starts here, with text1 to text26 covering 2131953354 to 2131953379.
   */
  public static int text1 = 2131953354;

  public static int text2 = 2131953355;

  public static int text3 = 2131953356;

  public static int text4 = 2131953357;

  public static int text5 = 2131953358;

  public static int text6 = 2131953359;

  public static int text7 = 2131953360;

  public static int text8 = 2131953361;

  public static int text9 = 2131953362;

  public static int text10 = 2131953363;

  public static int text11 = 2131953364;

  public static int text12 = 2131953365;

  public static int text13 = 2131953366;

  public static int text14 = 2131953367;

  public static int text15 = 2131953368;

  public static int text16 = 2131953369;

  public static int text17 = 2131953370;

  public static int text18 = 2131953371;

  public static int text19 = 2131953372;

  public static int text20 = 2131953373;

  public static int text21 = 2131953374;

  public static int text22 = 2131953375;

  public static int text23 = 2131953376;

  public static int text24 = 2131953377;

  public static int text25 = 2131953378;

  public static int text26 = 2131953379;
}
