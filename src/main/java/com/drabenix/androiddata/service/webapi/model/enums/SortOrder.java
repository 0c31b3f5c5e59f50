package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Seven search sort orders as plain constants carrying no data.
 */
public enum SortOrder {
    PRICE_LOW,
    PRICE_HIGH,
    DISTANCE,
    BRAND,
    RATING_HIGH,
    RATING_LOW,
    RELEVANCE
}
