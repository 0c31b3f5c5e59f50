/*
 * Declares seven public static int identifiers whose values run consecutively, each one above the
 * last, from stringA through stringG.
 */
package app.resourceids2;

public final class StringIds {

       public static  int stringA = 2131951994;

       public static  int stringB = 2131951995;

       public static  int stringC = 2131951996;

       public static  int stringD = 2131951997;

       public static  int stringE = 2131951998;

       public static  int stringF = 2131951999;

       public static  int stringG = 2131952000;
}
