/*
 * Three hotel content lookup modes as plain constants without data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum HotelContentLookupType {
    CI,
    TAGGED,
    ALL
}
