/*
 * Seven optional value attributes, such as CONFIGS and FEATURE_FLAGS, as constants.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum ValueOptionalAttribute {
    CONFIGS,
    COUNTRIES,
    CURRENCIES,
    FEATURE_FLAGS,
    RATE_PLANS,
    STANDARD_RATE_PLANS,
    LOYALTY_PROGRAM_SUMMARIES
}
