/*
 * Holds one mutable static int field, logo, with a single resource id.
 */
package chi.mobile.feature.tellenix;

/**
 * Resource ids.
 */
public final class TellenixDrawables {
  public static int logo = 2131231103;
}
