/*
 * Holds request codes, string keys for filter, sort and search values, and a few numeric settings
 * shared across the app; the private constructor prevents instances.
 */
package com.drabenix.android.util;

public class Constant {
    
    private Constant() {}
    
    /**
     * The sort and filter request codes, 1 and 2, are distinct so their results can be told apart;
     * RE_PERFORM_SEARCH shares the value 1 but is a separate constant.
     */
    public static final int SORT_ACTIVITY_REQUEST_CODE = 1 ;
    public static final int RE_PERFORM_SEARCH = 1 ;
    
    
    
    public static final int FILTER_ACTIVITY_REQUEST_CODE = 2 ;
    
    //String constants
    
    public static final String FILTER_TITLE_AMENITIES = "filter_title_amenities";
    
    public static final String FILTER_TITLE_BRANDS = "filter_title_brands";
    
    /**
     * Each FILTER_AMENITY_ value equals this base plus a lower-cased AmenityMappingUtil key, e.g.
     * the base plus arpt gives FILTER_AMENITY_ARPT, so either form can be derived from the other.
     */
    public static final String FILTER_AMENITY_BASE = "filter_amenity_";
    
    /**
     * Likewise each FILTER_BRAND_ value is this base plus a two-letter lower-case code.
     */
    public static final String FILTER_BRAND_BASE = "filter_brand_";
    
    public static final String FILTER_AMENITY_ARPT = "filter_amenity_arpt";
    
    public static final String FILTER_AMENITY_BEAC = "filter_amenity_beac";
    
    public static final String FILTER_AMENITY_BUSC = "filter_amenity_busc";

    public static final String FILTER_AMENITY_COFP = "filter_amenity_cofp";
    
    public static final String FILTER_AMENITY_EXRM = "filter_amenity_exrm";

    public static final String FILTER_AMENITY_LNDR = "filter_amenity_lndr";

    public static final String FILTER_AMENITY_HIGH = "filter_amenity_high";

    public static final String FILTER_AMENITY_PIHO = "filter_amenity_piho";

    public static final String FILTER_AMENITY_KTCH = "filter_amenity_ktch";

    public static final String FILTER_AMENITY_MEET = "filter_amenity_meet";

    public static final String FILTER_AMENITY_POUT = "filter_amenity_pout";

    public static final String FILTER_AMENITY_PETS = "filter_amenity_pets";

    public static final String FILTER_AMENITY_BAKE = "filter_amenity_bake";

    public static final String FILTER_AMENITY_NSKH = "filter_amenity_nskh";

    public static final String FILTER_AMENITY_2PWP = "filter_amenity_2pwp";

    public static final String FILTER_AMENITY_HOTB = "filter_amenity_hotb";



    
    public static final String FILTER_BRAND_QI = "filter_brand_qi";

    public static final String FILTER_BRAND_RW = "filter_brand_rw";
    
    public static final String FILTER_BRAND_CI = "filter_brand_ci";
    
    
    public static final String FILTER_BRAND_EL = "filter_brand_el";


    public static final String FILTER_BRAND_BR = "filter_brand_br";
    
    public static final String  FILTER_BRAND_SB = "filter_brand_sb";
    
    public static final String FILTER_BRAND_MS = "filter_brand_ms";
    
    public static final String FILTER_BRAND_CS = "filter_brand_cs";
    
    public static final String FILTER_BRAND_SL = "filter_brand_sl";
    
    public static final String FILTER_BRAND_AC = "filter_brand_ac";
    
    public static final String FILTER_BRAND_CL = "filter_brand_cl";

    
    
    //sort rate options constants
    public static final String SORT_RATE_DISTANCE = "sort_rate_distance";
    
    public static final String SORT_RATE_BRAND = "sort_rate_brand";
    
    public static final String	SORT_RATE_LOWHIGH = "sort_rate_lowhigh";
    
    public static final String SORT_RATE_HIGHLOW = "sort_rate_highlow";
    
    
    /**
     * The string value is used exactly as written, so code reading this key must use the constant
     * rather than retyping the word.
     */
    public static final String AMBIG_KEY = "ambiquous";
    
    /**
     * These key values are all distinct from one another, which keeps entries stored under them
     * from overwriting each other.
     */
    public static final String HOTELLIST_KEY = "hotelsListArray";
    
    public static final String SINGLEHOTEL_KEY = "singleHotelList";

    public static final String NUM_NIGHTS_KEY = "search_numnights";

    public static final String CHILD_OCC_KEY = "search_child_occ";

    public static final String ADULT_OCC_KEY = "search_adult_occ";

    public static final String CHECKIN_DATE_KEY = "search_checkin";

    public static final String SEARCH_POI_KEY = "search_poi";
    
    public static final String RATE_CODE_KEY = "search_rate_code";
    
    public static final String CHECKOUT_DATE_KEY = "search_checkout";
    
    public static final String RESDTO_KEY = "reservationDTO";

    public static final int SPCL_RATE_SIZE = 8;
    
    //points rate plan
    public static final String CP_POINTS_RATE_PLAN = "SRD";
    
    /**
     * Key strings for the proxy username and password; the constants hold only the names, not the
     * credentials.
     */
    public static final String PREF_PROXY_AUTH_USERNAME = "proxy_auth_username";
    public static final String PREF_PROXY_AUTH_PASSWRD = "proxy_auth_password";

    /**
     * Meters in an international mile, e.g. a 5-mile radius is 8046.72 meters and 1000 meters is
     * about 0.62 miles.
     */
    public static final double METERS_IN_MILE = 1609.344;
    
    public static final long LOCATION_UPDATES_TIMEOUT = 180000; //in milliseconds; 180,000 ms => 3mins

}
