/*
 * Names the three payment charge kinds: full, partial and remaining.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class PaymentChargeType {
    FULL_PAYMENT,
    PARTIAL_PAYMENT,
    REMAINING_PAYMENT
}
