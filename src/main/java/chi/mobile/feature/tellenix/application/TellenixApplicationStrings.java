/*
 * Holds one mutable static int field, text1, with a single resource id.
 */
package chi.mobile.feature.tellenix.application;

/**
 * Resource ids.
 */
public final class TellenixApplicationStrings {
  public static int text1 = 2131952569;
}
