/*
 * Holds one public, non-final static int value, styleIdA.
 */
package chi.mobile.design;

public final class StyleIds {
  public static int styleIdA = 2131820593;
}
