package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Two optional reservation attributes, MEDIA and RELATIVE_MEDIA, as constants.
 */
public enum ReservationOptionalAttribute {
    MEDIA,
    RELATIVE_MEDIA
}
