/*
 * Four hotel award kinds as plain constants without extra data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum HotelAwardType {
    RING_OF_HONOR,
    BEST_OF_CHOICE,
    GOLD,
    PLATINUM
}
