/*
 * Holds one mutable static int field, value1, with a single resource id.
 */
package chi.mobile.feature.search.results;

/**
 * Resource ids.
 */
public final class ShapeKey {
  public static int value1 = 2131820574;
}
