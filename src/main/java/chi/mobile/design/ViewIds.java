/*
 * Holds three public, non-final static int values, viewIdA through viewIdC.
 */
package chi.mobile.design;

public final class ViewIds {
  public static int viewIdA = 2131296274;

  public static int viewIdB = 2131296283;

  public static int viewIdC = 2131296286;
}
