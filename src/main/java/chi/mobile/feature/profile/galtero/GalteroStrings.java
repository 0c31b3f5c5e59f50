/*
 * Holds six mutable static int resource ids, text1 to text6, consecutive from 2131953031 to
 * 2131953036.
 */
package chi.mobile.feature.profile.galtero;

/**
 * Resource ids.
 */
public final class GalteroStrings {
  public static int text1 = 2131953031;

  public static int text2 = 2131953032;

  public static int text3 = 2131953033;

  public static int text4 = 2131953034;

  public static int text5 = 2131953035;

  public static int text6 = 2131953036;
}
