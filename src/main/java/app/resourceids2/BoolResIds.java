/*
 * Declares two public static int fields with consecutive identifier values.
 */
package app.resourceids2;

public final class BoolResIds {

       public static  int boolA = 2131099820;

       public static  int boolB = 2131099821;
}
