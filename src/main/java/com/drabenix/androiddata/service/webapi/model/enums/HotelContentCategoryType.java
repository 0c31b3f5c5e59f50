package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Each constant carries a URL path fixed at construction. COMMA_DELIMITED below is kept by hand
 * and is not built from values().
 */
public enum HotelContentCategoryType {
    AMENITIES_INFO(""),
    DINING_INFO("dining"),
    EXTENDED_AMENITIES_INFO(""),
    GUESTROOMS_INFO(""),
    MAP_INFO(""),
    MEETINGS_INFO("meetings-events"),
    HOTEL_ALERTS_INFO(""),
    SPA_INFO(""),
    WEDDING_INFO("");

    private final String urlPath;

    HotelContentCategoryType(String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * Returns the path passed to the constructor, which is never null for these constants.
     */
    public String getUrlPath() {
        return urlPath;
    }

    /**
     * String representation of the values that allows to be added to the list of values,
     * comma delimited. Helpful when constructing URLs
     */
    public static final String COMMA_DELIMITED =
            "AMENITIES_INFO, DINING_INFO, GUESTROOMS_INFO, MAP_INFO, MEETINGS_INFO";
}
