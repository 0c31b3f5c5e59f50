/*
 * Holds thirteen mutable static int resource ids; text1 to text12 run consecutively from
 * 2131952609 to 2131952620.
 */
package chi.mobile.feature.reservation.details.current;

/**
 * Resource ids.
 */
public final class CurrentReservationStrings {
  public static int text1 = 2131952609;

  public static int text2 = 2131952610;

  public static int text3 = 2131952611;

  public static int text4 = 2131952612;

  public static int text5 = 2131952613;

  public static int text6 = 2131952614;

  public static int text7 = 2131952615;

  public static int text8 = 2131952616;

  public static int text9 = 2131952617;

  public static int text10 = 2131952618;

  public static int text11 = 2131952619;

  public static int text12 = 2131952620;

  /**
   * text13 lies outside that run, at 2131955643, so textN = 2131952608 + N holds only up to
   * text12.
   */
  public static int text13 = 2131955643;
}
