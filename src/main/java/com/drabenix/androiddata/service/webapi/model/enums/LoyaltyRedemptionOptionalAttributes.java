package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Three loyalty redemption option names as plain constants without data.
 */
public enum LoyaltyRedemptionOptionalAttributes {
    DIGITAL_ONLY,
    CATEGORIES,
    MERCHANTS
}
