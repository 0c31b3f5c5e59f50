package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Seven online account states, from ACTIVE to LOCKED_OUT, without extra data.
 */
public enum OnlineAccountStatus {
    ACTIVE,
    INVALID_TOKEN,
    PASSWORD_EXPIRED,
    PASSWORD_RESET,
    RECOVERY,
    NOT_FOUND,
    LOCKED_OUT
}
