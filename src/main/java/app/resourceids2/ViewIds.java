/*
 * Declares forty-five public static int identifiers, all distinct, in two unbroken runs of
 * consecutive values plus one that stands apart. viewIdA through viewIdZ, then viewIdCapA through
 * viewIdCapG, form one run of thirty-three values; viewIdCapH through viewIdCapR form a second run
 * of eleven; viewIdCapS sits apart.
 */
package app.resourceids2;

public final class ViewIds {

       /**
        * Continues the lower-case run: its value is one above viewIdZ, which is declared further
        * down.
        */
       public static  int viewIdCapA = 2131361847;

       public static  int viewIdCapB = 2131361848;

       public static  int viewIdCapC = 2131361849;

       public static  int viewIdCapD = 2131361850;

       public static  int viewIdCapE = 2131361851;

       public static  int viewIdCapF = 2131361852;

       public static  int viewIdCapG = 2131361853;

       /**
        * A second consecutive run starts here, well above viewIdCapG, and continues to viewIdCapR.
        */
       public static  int viewIdCapH = 2131363362;

       public static  int viewIdCapI = 2131363363;

       public static  int viewIdCapJ = 2131363364;

       public static  int viewIdCapK = 2131363365;

       public static  int viewIdCapL = 2131363366;

       public static  int viewIdCapM = 2131363367;

       public static  int viewIdCapN = 2131363368;

       public static  int viewIdCapO = 2131363369;

       public static  int viewIdCapP = 2131363370;

       public static  int viewIdCapQ = 2131363371;

       public static  int viewIdCapR = 2131363372;

       /**
        * Skips three values after viewIdCapR instead of continuing the run.
        */
       public static  int viewIdCapS = 2131363376;

       /**
        * Start of the lower-case run; its numbers come before every viewIdCap value even though it
        * is declared after them.
        */
       public static  int viewIdA = 2131361821;

       public static  int viewIdB = 2131361822;

       public static  int viewIdC = 2131361823;

       public static  int viewIdD = 2131361824;

       public static  int viewIdE = 2131361825;

       public static  int viewIdF = 2131361826;

       public static  int viewIdG = 2131361827;

       public static  int viewIdH = 2131361828;

       public static  int viewIdI = 2131361829;

       public static  int viewIdJ = 2131361830;

       public static  int viewIdK = 2131361831;

       public static  int viewIdL = 2131361832;

       public static  int viewIdM = 2131361833;

       public static  int viewIdN = 2131361834;

       public static  int viewIdO = 2131361835;

       public static  int viewIdP = 2131361836;

       public static  int viewIdQ = 2131361837;

       public static  int viewIdR = 2131361838;

       public static  int viewIdS = 2131361839;

       public static  int viewIdT = 2131361840;

       public static  int viewIdU = 2131361841;

       public static  int viewIdV = 2131361842;

       public static  int viewIdW = 2131361843;

       public static  int viewIdX = 2131361844;

       public static  int viewIdY = 2131361845;

       public static  int viewIdZ = 2131361846;
}
