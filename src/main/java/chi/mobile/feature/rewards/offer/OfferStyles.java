/*
 * Holds ten mutable static int resource ids in one run; styleN is 2131820561 plus N, so style1 is
 * 2131820562 and style10 is 2131820571.
 */
package chi.mobile.feature.rewards.offer;

/**
 * Resource ids.
 */
public final class OfferStyles {
  public static int style1 = 2131820562;

  public static int style2 = 2131820563;

  public static int style3 = 2131820564;

  public static int style4 = 2131820565;

  public static int style5 = 2131820566;

  public static int style6 = 2131820567;

  public static int style7 = 2131820568;

  public static int style8 = 2131820569;

  public static int style9 = 2131820570;

  public static int style10 = 2131820571;
}
