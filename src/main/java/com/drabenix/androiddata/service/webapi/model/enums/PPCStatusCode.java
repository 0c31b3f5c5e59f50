package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Six PPCStatusCode values as plain constants carrying no extra data.
 */
public enum PPCStatusCode {
    BLOCKED,
    ELIGIBLE,
    DENIED,
    INELIGIBLE_REWARD_PROGRAM,
    MINIMUM_POINT_BALANCE_NOT_MET,
    REACHED_MAX_ANNUAL_BOOKINGS
}
