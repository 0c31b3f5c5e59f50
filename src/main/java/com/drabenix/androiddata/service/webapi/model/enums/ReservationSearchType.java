package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Two reservation search modes: by confirmation or by hotel stay.
 */
public enum ReservationSearchType {
    CONFIRMATION,
    HOTEL_STAY
}
