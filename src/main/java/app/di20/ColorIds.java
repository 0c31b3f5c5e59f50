/*
 * Holds hard-coded color resource ids as plain static ints in two groups, an upper-named group and
 * a letter-named group. The fields are not final, so any code can reassign them at runtime, and
 * readers see whatever value was stored last.
 */
package app.di20;

/**
 * Resource ids.
 */
public final class ColorIds {
   /**
    * Upper group: twenty-two fields, UpperA through UpperV. Each value is an int literal fixed in
    * source rather than read from the generated R class, so it does not follow regenerated ids the
    * way an R reference would.
    */
   public static int colorResIdUpperA = 2131953207;
   public static int colorResIdUpperB = 2131953208;
   public static int colorResIdUpperC = 2131953209;
   public static int colorResIdUpperD = 2131953210;
   public static int colorResIdUpperE = 2131953211;
   public static int colorResIdUpperF = 2131953212;
   public static int colorResIdUpperG = 2131953213;
   public static int colorResIdUpperH = 2131953214;
   public static int colorResIdUpperI = 2131953215;
   public static int colorResIdUpperJ = 2131953216;
   public static int colorResIdUpperK = 2131953217;
   public static int colorResIdUpperL = 2131953218;
   public static int colorResIdUpperM = 2131953219;
   public static int colorResIdUpperN = 2131953220;
   public static int colorResIdUpperO = 2131953221;
   public static int colorResIdUpperP = 2131953222;
   public static int colorResIdUpperQ = 2131953223;
   public static int colorResIdUpperR = 2131953224;
   public static int colorResIdUpperS = 2131953225;
   public static int colorResIdUpperT = 2131953226;
   public static int colorResIdUpperU = 2131953227;
   public static int colorResIdUpperV = 2131953228;

   /**
    * Letter group: twenty-six fields, A through Z. Like the upper group, these are literals that
    * are not final.
    */
   public static int colorResIdA = 2131953181;
   public static int colorResIdB = 2131953182;
   public static int colorResIdC = 2131953183;
   public static int colorResIdD = 2131953184;
   public static int colorResIdE = 2131953185;
   public static int colorResIdF = 2131953186;
   public static int colorResIdG = 2131953187;
   public static int colorResIdH = 2131953188;
   public static int colorResIdI = 2131953189;
   public static int colorResIdJ = 2131953190;
   public static int colorResIdK = 2131953191;
   public static int colorResIdL = 2131953192;
   public static int colorResIdM = 2131953193;
   public static int colorResIdN = 2131953194;
   public static int colorResIdO = 2131953195;
   public static int colorResIdP = 2131953196;
   public static int colorResIdQ = 2131953197;
   public static int colorResIdR = 2131953198;
   public static int colorResIdS = 2131953199;
   public static int colorResIdT = 2131953200;
   public static int colorResIdU = 2131953201;
   public static int colorResIdV = 2131953202;
   public static int colorResIdW = 2131953203;
   public static int colorResIdX = 2131953204;
   public static int colorResIdY = 2131953205;
   public static int colorResIdZ = 2131953206;

}
