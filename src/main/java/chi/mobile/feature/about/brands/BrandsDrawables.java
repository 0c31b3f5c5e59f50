/*
 * Holds one mutable static int field, logo, with a single resource id.
 */
package chi.mobile.feature.about.brands;

/**
 * Resource ids.
 */
public final class BrandsDrawables {
  public static int logo = 2131231398;
}
