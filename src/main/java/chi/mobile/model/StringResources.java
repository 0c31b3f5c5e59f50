/*
 * Holds string resource ids as public static, non-final int fields for lookup elsewhere. Most are
 * literal numbers, while the five sort labels copy R.string constants when the class initializes.
 * A literal value matches its resource only as long as the build assigns the same id, whereas the
 * sort fields take whatever ids the build generates.
 */
package chi.mobile.model;

import app.R;

/**
 * String resource identifiers.
 */
public final class StringResources {
    /**
     * Literal ids grouped under an Upper prefix; like every field here, they can be reassigned at
     * runtime.
     */
    public static int stringIdUpperA = 2131954515;
    public static int stringIdUpperB = 2131954538;
    public static int stringIdUpperC = 2131954569;
    public static int stringIdUpperD = 2131954804;
    public static int stringIdUpperE = 2131955035;
    public static int stringIdUpperF = 2131955091;
    public static int stringIdUpperG = 2131955156;
    public static int stringIdUpperH = 2131955458;
    public static int stringIdUpperI = 2131955642;
    public static int stringIdUpperJ = 2131955646;
    public static int stringIdUpperK = 2131955785;
    public static int stringIdUpperL = 2131956021;
    /**
     * A second block of literal ids, separate from the Upper group.
     */
    public static int stringIdA = 2131951898;
    public static int stringIdB = 2131951901;
    public static int stringIdC = 2131951905;
    public static int stringIdD = 2131951953;
    public static int stringIdE = 2131951975;
    public static int stringIdF = 2131951976;
    public static int stringIdG = 2131951981;
    public static int stringIdH = 2131951982;
    public static int stringIdI = 2131951983;
    public static int stringIdJ = 2131951984;
    public static int stringIdK = 2131951985;
    public static int stringIdL = 2131954093;
    public static int stringIdM = 2131954097;
    public static int stringIdN = 2131954098;
    public static int stringIdO = 2131954100;
    public static int stringIdP = 2131954101;
    public static int stringIdQ = 2131954103;
    public static int stringIdR = 2131954105;
    public static int stringIdS = 2131954106;
    public static int stringIdT = 2131954108;
    public static int stringIdU = 2131954109;
    public static int stringIdV = 2131954245;
    public static int stringIdW = 2131954333;
    public static int stringIdX = 2131954367;
    public static int stringIdY = 2131954393;
    public static int stringIdZ = 2131954424;

    /** The search result sort orders (com.drabenix.android.model.enums.SortOrder). */
    public static int sortRelevance = R.string.sort_relevance;
    /**
     * Copied from R.string once, at class initialization; reassigning this field later does not
     * change R.string.sort_distance.
     */
    public static int sortDistance = R.string.sort_distance;
    public static int sortRatingHigh = R.string.sort_rating_high;
    public static int sortPriceLow = R.string.sort_price_low;
    public static int sortPriceHigh = R.string.sort_price_high;
}
