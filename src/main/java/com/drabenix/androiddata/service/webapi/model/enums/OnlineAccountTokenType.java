package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Two online account token kinds, activation and recovery, as constants.
 */
public enum OnlineAccountTokenType {
    ACTIVATION,
    RECOVERY
}
