/*
 * Declares three public static int identifiers, spaced two apart, from drawableA to drawableC.
 */
package app.resourceids2;

public final class DrawableIds {

       public static  int drawableA = 2131231462;

       public static  int drawableB = 2131231464;

       public static  int drawableC = 2131231466;
}
