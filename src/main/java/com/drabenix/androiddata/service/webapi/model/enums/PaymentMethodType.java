/*
 * Three payment method kinds: full, partial and remaining payment, as constants.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum PaymentMethodType {
    FULL_PAYMENT,
    PARTIAL_PAYMENT,
    REMAINING_PAYMENT
}
