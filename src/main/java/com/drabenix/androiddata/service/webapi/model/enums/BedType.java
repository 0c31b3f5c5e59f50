/*
 * Two bed kinds, double and king, as plain constants without data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum BedType {
    DOUBLE,
    KING
}
