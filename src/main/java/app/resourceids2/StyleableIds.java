/*
 * Holds two kinds of public static data: small int fields whose values form runs that restart at
 * 0, and int arrays of larger identifier values. Several runs are as long as an array here:
 * styleableIdxC to styleableIdxG (0 to 4) and styleableArrayB both have five entries,
 * styleableIdxI to styleableIdxP (0 to 7) and styleableArrayH have eight, and styleableCapG to
 * styleableCapR (0 to 11) and styleableArrayCapF have twelve. Within each array the values are
 * listed in ascending order.
 */
package app.resourceids2;

public final class StyleableIds {

       /**
        * styleableCapA stands alone at 9, outside the 0 to 2 run that follows in styleableCapC
        * through styleableCapE.
        */
       public static  int styleableCapA = 9;

       public static  int styleableCapC = 0;

       public static  int styleableCapD = 1;

       public static  int styleableCapE = 2;

       public static  int styleableCapG = 0;

       public static  int styleableCapH = 1;

       public static  int styleableCapI = 2;

       public static  int styleableCapJ = 3;

       public static  int styleableCapK = 4;

       public static  int styleableCapL = 5;

       public static  int styleableCapM = 6;

       public static  int styleableCapN = 7;

       public static  int styleableCapO = 8;

       public static  int styleableCapP = 9;

       public static  int styleableCapQ = 10;

       public static  int styleableCapR = 11;

       /**
        * styleableCapT and styleableCapU form a two-value run, the same count as
        * styleableArrayCapS and styleableArrayA.
        */
       public static  int styleableCapT = 0;

       public static  int styleableCapU = 1;

       public static  int styleableIdxC = 0;

       public static  int styleableIdxD = 1;

       public static  int styleableIdxE = 2;

       public static  int styleableIdxF = 3;

       public static  int styleableIdxG = 4;

       public static  int styleableIdxI = 0;

       public static  int styleableIdxJ = 1;

       public static  int styleableIdxK = 2;

       public static  int styleableIdxL = 3;

       public static  int styleableIdxM = 4;

       public static  int styleableIdxN = 5;

       public static  int styleableIdxO = 6;

       public static  int styleableIdxP = 7;

       public static  int styleableIdxR = 0;

       public static  int styleableIdxS = 1;

       public static  int styleableIdxT = 2;

       public static  int styleableIdxU = 3;

       public static  int styleableIdxV = 4;

       public static  int styleableIdxW = 5;

       public static  int styleableIdxX = 6;

       public static  int styleableIdxY = 7;

       public static  int styleableIdxZ = 8;

       public static  int[] styleableArrayA = new int[] { 2130969841, 2130969931 };

       /**
        * The last two entries equal ThemeAttrIds.themeAttrA and themeAttrB.
        */
       public static  int[] styleableArrayB = new int[] { 16843173, 16843551, 16844359, 2130968636, 2130969458 };

       public static  int[] styleableArrayH = new int[] { 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321 };

       public static  int[] styleableArrayQ = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969305, 2130969322, 2130969323, 2130969324, 2130970307 };

       /**
        * All three values also occur in other arrays: the first two in styleableArrayH, the last
        * in styleableArrayQ.
        */
       public static  int[] styleableArrayCapB = new int[] { 2130969320, 2130969321, 2130969323 };

       public static  int[] styleableArrayCapF = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

       /**
        * The first value is also the first entry of styleableArrayB.
        */
       public static  int[] styleableArrayCapS = new int[] { 16843173, 16844052 };
}
