package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * MARKETING is the only constant; COMMA_DELIMITED below holds its lowercase form.
 */
public enum HotelCMSOptionalAttribute {
    MARKETING;

    /**
     * String representation of the values that allows to be added to the list of values,
     * comma delimited. Helpful when constructing URLs
     */
    public static final String COMMA_DELIMITED =
            "marketing";
}
