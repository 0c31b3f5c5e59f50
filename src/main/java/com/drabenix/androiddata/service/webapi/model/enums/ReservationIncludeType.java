package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Four reservation include options as plain constants without data.
 */
public enum ReservationIncludeType {
    CURRENT_RESERVATIONS,
    PAST_STAYS,
    HOTEL_TIME,
    HOTEL_RELATIVE_MEDIA
}
