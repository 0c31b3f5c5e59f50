/*
 * Holds five consecutive mutable static int resource ids, 2131953886 to 2131953890, with
 * cobranded1 and cobranded2 continuing after text3.
 */
package chi.mobile.feature.tellenix;

/**
 * Resource ids.
 */
public final class TellenixStrings {
  public static int text1 = 2131953886;

  public static int text2 = 2131953887;

  public static int text3 = 2131953888;

  public static int cobranded1 = 2131953889;

  public static int cobranded2 = 2131953890;
}
