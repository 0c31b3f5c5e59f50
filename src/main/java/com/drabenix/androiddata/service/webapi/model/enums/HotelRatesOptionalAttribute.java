/*
 * Seven optional hotel rate attributes; names overlap HotelOptionalAttribute, but the types
 * differ.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum HotelRatesOptionalAttribute {
    COMPONENT_ROOM_DESCRIPTIONS,
    FULL_ROOM_DESCRIPTIONS,
    MEDIA,
    RELATIVE_MEDIA,
    RESERVED_ROOM_FOR_RATES,
    ROOM_MERCHANDISING_INFO,
    TAXES_AND_FEES
}
