/*
 * Four ZenteLioTopic constants for missing points, stays or airline miles.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum ZenteLioTopic {
    POINTS_MISSING_FROM_STAY,
    POINTS_MISSING_FROM_ACCOUNT,
    MISSING_STAY_FROM_ACCOUNT,
    MISSING_AIRLINE_MILES
}
