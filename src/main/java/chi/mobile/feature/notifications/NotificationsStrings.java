/*
 * Holds nine mutable static int resource ids in one run, each textN being 2131952864 plus N, from
 * 2131952865 to 2131952873.
 */
package chi.mobile.feature.notifications;

/**
 * Resource ids.
 */
public final class NotificationsStrings {
  public static int text1 = 2131952865;

  public static int text2 = 2131952866;

  public static int text3 = 2131952867;

  public static int text4 = 2131952868;

  public static int text5 = 2131952869;

  public static int text6 = 2131952870;

  public static int text7 = 2131952871;

  public static int text8 = 2131952872;

  public static int text9 = 2131952873;
}
