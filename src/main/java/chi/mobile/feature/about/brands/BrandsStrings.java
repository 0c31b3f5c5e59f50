/*
 * Holds seventeen mutable static int resource ids, text1 to text17, in three runs of consecutive
 * values.
 */
package chi.mobile.feature.about.brands;

/**
 * Resource ids.
 */
public final class BrandsStrings {
  public static int text1 = 2131952157;

  public static int text2 = 2131952158;

  public static int text3 = 2131952159;

  public static int text4 = 2131952160;

  public static int text5 = 2131952161;

  public static int text6 = 2131952162;

  public static int text7 = 2131952163;

  public static int text8 = 2131952164;

  public static int text9 = 2131952165;

  public static int text10 = 2131952166;

  /**
   * The run breaks here. text1 to text10 cover 2131952157 to 2131952166, text11 to text13 start
   * again at 2131952397, and text14 to text17 start again at 2131952673.
   */
  public static int text11 = 2131952397;

  public static int text12 = 2131952398;

  public static int text13 = 2131952399;

  public static int text14 = 2131952673;

  public static int text15 = 2131952674;

  public static int text16 = 2131952675;

  public static int text17 = 2131952676;
}
