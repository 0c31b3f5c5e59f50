/*
 * Two guest data sources, profile or reservation, as plain constants.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum GuestDataSource {
    PROFILE,
    RESERVATION
}
