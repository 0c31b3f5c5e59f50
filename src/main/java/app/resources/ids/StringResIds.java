/*
 * Groups twelve static int identifiers, stringA through stringL, in one holder class with no
 * methods or logic.
 */
package app.resources.ids;

public final class StringResIds {
    /**
     * The values rise strictly from stringA to stringL. The fields are plain mutable ints, and
     * nothing here checks or guards them.
     */
    public static int stringA = 2131953926;
    public static int stringB = 2131954038;
    public static int stringC = 2131954311;
    public static int stringD = 2131954314;
    public static int stringE = 2131954315;
    public static int stringF = 2131954316;
    public static int stringG = 2131954317;
    public static int stringH = 2131954318;
    public static int stringI = 2131954322;
    public static int stringJ = 2131954380;
    public static int stringK = 2131954381;
    public static int stringL = 2131954382;
}
