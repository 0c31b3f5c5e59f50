package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Five rate type constants with no data beyond name and ordinal.
 */
public enum RateType {
    LOW,
    LOW_ALL,
    RANGE,
    RANGE_ALL,
    LOW_RACK
}
