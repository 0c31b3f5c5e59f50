package app.di18;

/**
 * Resource ids.
 */
public final class StringIds {
   /**
    * Only UpperA to UpperG are consecutive, so later ids cannot be derived by adding an offset.
    */
   public static int stringResIdUpperA = 2131953288;
   public static int stringResIdUpperB = 2131953289;
   public static int stringResIdUpperC = 2131953290;
   public static int stringResIdUpperD = 2131953291;
   public static int stringResIdUpperE = 2131953292;
   public static int stringResIdUpperF = 2131953293;
   public static int stringResIdUpperG = 2131953294;
   public static int stringResIdUpperH = 2131953302;
   public static int stringResIdUpperI = 2131953303;
   public static int stringResIdUpperJ = 2131953353;

   /**
    * The lowercase ids run consecutively from A to Z, ending one below stringResIdUpperA. All
    * fields here are mutable statics, so a reassignment affects every reader.
    */
   public static int stringResIdA = 2131953262;
   public static int stringResIdB = 2131953263;
   public static int stringResIdC = 2131953264;
   public static int stringResIdD = 2131953265;
   public static int stringResIdE = 2131953266;
   public static int stringResIdF = 2131953267;
   public static int stringResIdG = 2131953268;
   public static int stringResIdH = 2131953269;
   public static int stringResIdI = 2131953270;
   public static int stringResIdJ = 2131953271;
   public static int stringResIdK = 2131953272;
   public static int stringResIdL = 2131953273;
   public static int stringResIdM = 2131953274;
   public static int stringResIdN = 2131953275;
   public static int stringResIdO = 2131953276;
   public static int stringResIdP = 2131953277;
   public static int stringResIdQ = 2131953278;
   public static int stringResIdR = 2131953279;
   public static int stringResIdS = 2131953280;
   public static int stringResIdT = 2131953281;
   public static int stringResIdU = 2131953282;
   public static int stringResIdV = 2131953283;
   public static int stringResIdW = 2131953284;
   public static int stringResIdX = 2131953285;
   public static int stringResIdY = 2131953286;
   public static int stringResIdZ = 2131953287;
}
