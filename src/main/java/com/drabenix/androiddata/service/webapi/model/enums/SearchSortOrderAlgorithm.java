package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Two search sort-order algorithms: DEFAULT plus one named alternative.
 */
public enum SearchSortOrderAlgorithm {
    DEFAULT,
    ALGORITHM_B_USE_DAYS_IN_SYSTEM_AND_POI
}
