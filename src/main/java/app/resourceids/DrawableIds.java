/*
 * Holds four public, non-final static int values, read by field name.
 */
package app.resourceids;

public final class DrawableIds {
  public static int drawableIdA = 2131231292;

  public static int drawableIdB = 2131231293;

  public static int drawableIdC = 2131231437;

  public static int drawableIdD = 2131232056;
}
