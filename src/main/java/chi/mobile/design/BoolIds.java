/*
 * Holds a single public, non-final static int value, boolIdA.
 */
package chi.mobile.design;

public final class BoolIds {
  public static int boolIdA = 2131099689;
}
