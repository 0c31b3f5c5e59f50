package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Three room stay occupancy outcomes as plain constants without data.
 */
public enum RoomStayOccupancyStatus {
    EXCEEDED,
    EXTRA_BED_REQUIRED,
    OK
}
