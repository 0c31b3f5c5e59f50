/*
 * Holds two consecutive mutable static int resource ids, text1 and text2.
 */
package chi.mobile.feature.profile.payment;

/**
 * Resource ids.
 */
public final class PaymentPreviewData {
  public static int text1 = 2131953095;

  public static int text2 = 2131953096;
}
